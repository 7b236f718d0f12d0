package app.listeners;

/**
 * A dialog button handler made with a kind, as the notice dialog names it: the merged
 * app.dialog.listeners.DialogDismissListener (kind 6 closes the notice).
 */
public class DialogDismissListener extends app.dialog.listeners.DialogDismissListener {

    public DialogDismissListener(Object target, int kind) {
        super(target, kind);
    }
}
