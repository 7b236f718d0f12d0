package app.dialog.listeners;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class DialogDismissListener implements android.content.DialogInterface.OnClickListener {

    /** What this handler acts on (the screen, presenter or object of its call site). */
    public final Object target;
    /** The same object as target; some call sites read it under this name. */
    public final Object owner;
    public final int kind;

    public DialogDismissListener(Object target, int kind) {
        this.target = target;
        this.owner = target;
        this.kind = kind;
    }

    /**
     * A dialog's positive button. Kind 3 (ApprovalConfirmDialog, target): the supervisor approves
     * the cleaning record; the dialog's handler registers the approval.
     */
    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        if (kind == 0) {
            // Kind 0: a page's confirm() in the exam web view (WebChromeHandler, target): refused.
            ((android.webkit.JsResult) target).cancel();
            return;
        }
        if (kind == 6) {
            // Kind 6: the notice dialog's "Cerrar" (InfoDialogFragment, target) closes it.
            dialog.dismiss();
            return;
        }
        if (kind == 4 || kind == 5) {
            // Kind 4: a confirmation's positive button (MessageDialog, target); kind 5: "ACEPTAR" of
            // a deletion's confirmation (DeleteConfirmDialog, target). The dialog closes and its
            // listener goes on with the confirmed action.
            dialog.dismiss();
            callbacks.ResultCallback listener = kind == 4
                    ? ((app.dialogs.MessageDialog) target).listener
                    : ((app.dialogs.DeleteConfirmDialog) target).listener;
            if (listener != null) {
                listener.onSuccess(null);
            }
            return;
        }
        if (kind != 3) {
            throw new IllegalStateException("DialogDismissListener kind " + kind + " does not handle a button");
        }
        app.dialogs.ApprovalConfirmDialog confirm = (app.dialogs.ApprovalConfirmDialog) target;
        dialog.dismiss();
        if (confirm.handler != null) {
            confirm.handler.onSuccess(confirm.cleaning);
        }
    }
}
