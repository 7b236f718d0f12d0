/*
 * Handles clicks on the Denegar (mode 0) and Aprobar (any other mode) buttons that
 * JustifyShowListener attaches. Denying needs a comment that is non-empty after trimming; without
 * one, the dialog's callback gets an error notice and nothing is sent. Approving sends the comment
 * even when it is empty. Both paths call submitJustification with a JustifyResultCallback of the
 * same mode.
 */
package app.dialogs;

import android.view.View;
import android.widget.EditText;

import app.ui.assistance.PeriodOption;

public final class JustifyClickListener implements View.OnClickListener {
    public final int mode;
    public final JustificationDialog dialog;
    public final EditText commentInput;

    public JustifyClickListener(JustificationDialog justificationDialog, EditText editText, int i) {
        this.mode = i;
        this.dialog = justificationDialog;
        this.commentInput = editText;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                JustificationDialog justificationDialog = this.dialog;
                justificationDialog.getClass();
                EditText editText = this.commentInput;
                // A comment of only spaces counts as empty, because trim runs first.
                if (!editText.getText().toString().trim().isEmpty()) {
                    justificationDialog.submitJustification(new JustifyResultCallback(justificationDialog, 0), editText.getText().toString().trim(), false, justificationDialog.assistance.getIdAsi());
                    return;
                } else {
                    justificationDialog.callback.onSuccess(new PeriodOption("El campo de comentario final esta vacío.", 3, false));
                    return;
                }
            default:
                JustificationDialog assistanceJustDialog = this.dialog;
                assistanceJustDialog.getClass();
                assistanceJustDialog.submitJustification(new JustifyResultCallback(assistanceJustDialog, 1), this.commentInput.getText().toString().trim(), true, assistanceJustDialog.assistance.getIdAsi());
                return;
        }
    }
}
