/*
 * Click listener for the exam info dialog's positive button: option 0 reports "ver" and any other
 * option reports "init" to the owner's listener through onSuccess, then closes the dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class ExamChoiceListener implements DialogInterface.OnClickListener {
    public final int option;
    public final ExamInfoDialog owner;

    public ExamChoiceListener(ExamInfoDialog examInfoDialog, int i) {
        this.option = i;
        this.owner = examInfoDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.option) {
            case 0:
                owner.listener.onSuccess("ver");
                dialogInterface.dismiss();
                return;
            default:
                owner.listener.onSuccess("init");
                dialogInterface.dismiss();
                return;
        }
    }
}
