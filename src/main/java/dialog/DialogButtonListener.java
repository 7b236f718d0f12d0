/*
 * Dismisses the dialog it was built with when any of that dialog's buttons is clicked; every kind,
 * and every value of which, takes the same dismiss branch.
 */
package dialog;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A dialog button action; kind 2 closes the dialog it belongs to.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogButtonListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 2:
            default:
                dialog.dismiss();
                break;
        }
    }
}
