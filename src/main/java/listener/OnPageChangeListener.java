package listener;

/** Told that a calendar moved to another month page. */
public interface OnPageChangeListener {
    void onPageChanged();
}
