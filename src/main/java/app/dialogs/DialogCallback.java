package app.dialogs;

/**
 * The outcome of a dialog: it failed with a message, was closed, or its option was toggled.
 */
public interface DialogCallback {

    void onError(String message);

    void onClosed();

    void onToggled(boolean checked);
}
