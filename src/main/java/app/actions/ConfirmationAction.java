package app.actions;

import callbacks.ResultCallback;

/**
 * The answer to a notice dialog (BaseActivity.showConfirmationDialog). kind 8: the attachment
 * dialog's "file too large" notice; accepting it only closes the notice, the file is not attached.
 */
public final class ConfirmationAction implements ResultCallback {

    public final int kind;

    public ConfirmationAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 8:
            default:
                // The dialog has closed itself; the picked file stays out of the list.
                break;
        }
    }
}
