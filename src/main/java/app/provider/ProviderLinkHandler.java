package app.provider;

import app.viewmodel.ResultHandler;

/**
 * Links an identity provider to the signed-in account; its outcome is the result.
 */
public class ProviderLinkHandler extends ResultHandler {
}
