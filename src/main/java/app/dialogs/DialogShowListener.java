/*
 * Colors the buttons of several dialog fragments once their dialog is shown, picking the fragment
 * class and button set by an integer type code. The work waits for onShow because getButton
 * returns null until the dialog's content has been created, and this callback runs after that.
 * Each branch casts the stored dialog, not the DialogInterface argument, and reads colors through
 * the fragment's public activity field, which must already be set. Codes here are numbered
 * independently of DialogKeyListener, so a fragment passes different values to the two listeners.
 */
package app.dialogs;

import pe.telbevio.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import app.ui.compat.AlertDialogWrapper;
import app.ui.compat.CompatDialogFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final CompatDialogFragment owner;
    /**
     * The same object the owning fragment built; onShow casts it to AlertDialog, or to
     * AlertDialogWrapper for type 5, so its runtime class must match the type.
     */
    public final Dialog dialog; // Puede ser Dialog, AlertDialog o AlertDialogWrapper

    public DialogShowListener(CompatDialogFragment owner, Dialog dialog, int type) {
        this.type = type;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (type) {
            // Types 0 to 3 and 6 set both the negative and positive buttons to the primary theme
            // color; those buttons must have been added, since a missing one makes getButton
            // return null.
            case 0:
                CompetenceDialogFragment fragment = (CompetenceDialogFragment) owner;
                // getClass() only throws if the owner is null, failing before any color is read.
                fragment.getClass();
                AlertDialog alertDialog = (AlertDialog) dialog;
                int colorPositive = fragment.activity.getResources().getColor(R.color.md_theme_primary);
                int colorNegative = fragment.activity.getResources().getColor(R.color.md_theme_primary);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(colorNegative);
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colorPositive);
                break;

            case 1:
                ProjectDialogFragment fragment1 = (ProjectDialogFragment) owner;
                fragment1.getClass();
                AlertDialog alertDialog1 = (AlertDialog) dialog;
                int colorPositive1 = fragment1.activity.getResources().getColor(R.color.md_theme_primary);
                int colorNegative1 = fragment1.activity.getResources().getColor(R.color.md_theme_primary);
                alertDialog1.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(colorNegative1);
                alertDialog1.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colorPositive1);
                break;

            case 2:
                GradeEntryDialog fragment2 = (GradeEntryDialog) owner;
                fragment2.getClass();
                AlertDialog alertDialog2 = (AlertDialog) dialog;
                int colorPositive2 = fragment2.activity.getResources().getColor(R.color.md_theme_primary);
                int colorNegative2 = fragment2.activity.getResources().getColor(R.color.md_theme_primary);
                alertDialog2.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(colorNegative2);
                alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colorPositive2);
                break;

            case 3:
                ApprovalConfirmDialog fragment3 = (ApprovalConfirmDialog) owner;
                fragment3.getClass();
                AlertDialog alertDialog3 = (AlertDialog) dialog;
                int colorPositive3 = fragment3.activity.getResources().getColor(R.color.md_theme_primary);
                int colorNegative3 = fragment3.activity.getResources().getColor(R.color.md_theme_primary);
                alertDialog3.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(colorNegative3);
                alertDialog3.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colorPositive3);
                break;

            case 4:
                // Delete confirmation colors the neutral and positive buttons rather than the
                // negative one, with the neutral button in the error color.
                DeleteConfirmDialog fragment4 = (DeleteConfirmDialog) owner;
                fragment4.getClass();
                AlertDialog alertDialog4 = (AlertDialog) dialog;
                int colorNeutral = fragment4.activity.getResources().getColor(R.color.md_theme_error);
                int colorPositive4 = fragment4.activity.getResources().getColor(R.color.md_theme_primary);
                alertDialog4.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(colorNeutral);
                alertDialog4.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colorPositive4);
                break;

            case 5:
                InfoDialogFragment fragment5 = (InfoDialogFragment) owner;
                fragment5.getClass();
                // Type 5 expects the dialog to be an AlertDialogWrapper, and only its negative
                // button is colored.
                AlertDialogWrapper alertDialog5 = (AlertDialogWrapper) dialog;
                int colorPrimary = fragment5.activity.getResources().getColor(R.color.md_theme_primary);
                alertDialog5.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(colorPrimary);
                break;

            case 6:
                AttachmentDialogFragment fragment6 = (AttachmentDialogFragment) owner;
                fragment6.getClass();
                AlertDialog alertDialog6 = (AlertDialog) dialog;
                int colorPositive5 = fragment6.activity.getResources().getColor(R.color.md_theme_primary);
                int colorNegative5 = fragment6.activity.getResources().getColor(R.color.md_theme_primary);
                alertDialog6.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(colorNegative5);
                alertDialog6.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colorPositive5);
                break;

            // Every type other than 0 to 6 lands here and is treated as QualifyDialogFragment,
            // coloring its neutral button with the error color and its positive button with the
            // primary color.
            default: // case 7
                QualifyDialogFragment fragment7 = (QualifyDialogFragment) owner;
                fragment7.getClass();
                AlertDialog alertDialog7 = (AlertDialog) dialog;
                int colorError = fragment7.activity.getResources().getColor(R.color.md_theme_error);
                int colorPrimary7 = fragment7.activity.getResources().getColor(R.color.md_theme_primary);
                alertDialog7.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(colorError);
                alertDialog7.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colorPrimary7);
                break;
        }
    }
}
