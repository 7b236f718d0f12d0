package app.psychology.ui;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class CancelClickListener implements android.content.DialogInterface.OnClickListener {

    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    /**
     * A dialog's cancel/close button was tapped. Every kind (the dialogs' "Cancelar", "Cerrar",
     * "Denegar" buttons: 1 JustificationDialog, 2 CompetenceDialogFragment, 3 ProjectDialogFragment,
     * 4 GradeEntryDialog, 5 ApprovalConfirmDialog, 8 ExamInfoDialog, 9 AttachmentDialogFragment,
     * 10 QualifyDialogFragment, 11 AnswerDialogFragment, 12 ThemeDialogFragment) closes the dialog
     * and does nothing else.
     */
    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
