/*
 * Receives the outcome of submitJustification, with mode 0 for a denial and any other mode for an
 * approval. Each outcome reaches the dialog's callback as a PeriodOption holding a message, a
 * numeric code (1 approved, 2 denied, 3 error) and a success flag. Success and finish both call
 * reloadData(false, false).
 */
package app.dialogs;

import callbacks.ResultCallback;
import app.ui.assistance.PeriodOption;

public final class JustifyResultCallback implements ResultCallback {
    public final int mode;
    public final JustificationDialog dialog;

    public JustifyResultCallback(JustificationDialog justificationDialog, int i) {
        this.mode = i;
        this.dialog = justificationDialog;
    }

    @Override // app.results.ResultCallback
    public final void onError(String str) {
        switch (this.mode) {
            case 0:
                // Errors are also reported through onSuccess, with code 3 and the flag false, so
                // the caller tells them apart by the flag and not by which method was called.
                dialog.callback.onSuccess(new PeriodOption("Error al desaprobar la justificación, intente de nuevo mas tarde.", 3, false));
                return;
            default:
                dialog.callback.onSuccess(new PeriodOption("Error al aprobar la justificación, intente de nuevo mas tarde.", 3, false));
                return;
        }
    }

    @Override // app.results.ResultCallback
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                dialog.reloadData(false, false);
                return;
            default:
                dialog.reloadData(false, false);
                return;
        }
    }

    @Override // app.results.ResultCallback
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                Boolean bool = (Boolean) obj;
                JustificationDialog assistanceJustDialog = this.dialog;
                assistanceJustDialog.callback.onSuccess(new PeriodOption("Justificación Desaprobada.", 2, true));
                assistanceJustDialog.reloadData(false, false);
                return;
            default:
                Boolean bool2 = (Boolean) obj;
                JustificationDialog assistanceJustDialog2 = this.dialog;
                assistanceJustDialog2.callback.onSuccess(new PeriodOption("Justificación Aprobada.", 1, true));
                assistanceJustDialog2.reloadData(false, false);
                return;
        }
    }
}
