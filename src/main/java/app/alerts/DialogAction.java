package app.alerts;

import callbacks.ResultCallback;

/**
 * What a confirmation dialog's buttons do. kind 8: an information message (a file too large to attach);
 * its only button just closes it, so no answer needs handling.
 */
public final class DialogAction implements ResultCallback {
    public final int kind;

    public DialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        // kind 8 only informs: accepting it leaves the screen as it is.
    }
}
