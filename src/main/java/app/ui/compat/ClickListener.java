package app.ui.compat;

/** The callback of an action mode, told when the mode it started is destroyed. */
public interface ClickListener {
    void onDestroy(Object mode);
}
