/*
 * Dialog click listener that calls reloadData(false, false) on the justification dialog for either
 * mode; in the shown flow it stays only on Cerrar, because Aprobar's listener is replaced when the
 * dialog is shown.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class JustifyCloseListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final JustificationDialog dialog;

    public JustifyCloseListener(JustificationDialog justificationDialog, int mode) {
        this.mode = mode;
        this.dialog = justificationDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                dialog.reloadData(false, false);
                return;
            default:
                dialog.reloadData(false, false);
                return;
        }
    }
}
