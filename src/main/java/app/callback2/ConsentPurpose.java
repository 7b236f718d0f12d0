package app.callback2;

/**
 * What a data-collection consent is given for.
 */
public enum ConsentPurpose {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
