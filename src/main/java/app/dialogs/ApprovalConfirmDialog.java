/*
 * Asks the user to confirm giving approval to the cleaning record in cleaning, naming its area in
 * the message. The Aceptar click, the Cancelar click, key events and the show event go to shared
 * dialog listeners, each picked by an integer variant. onCreateDialog reads the activity captured
 * in onAttach for the theme lookup, and cleaning must be set before the dialog is shown.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import app.cleaning.CleaningValidationCallback;
import app.dialog.listeners.DialogDismissListener;
import app.helper.AppHelper;
import app.psychology.ui.CancelClickListener;
import app.ui.compat.CompatDialogFragment;

import pe.telbevio.tools.constructors.cleaning.ValidateCleaning;

public class ApprovalConfirmDialog extends CompatDialogFragment {

    public CleaningValidationCallback handler;
    public Activity activity;
    public ValidateCleaning cleaning;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The fragment lifecycle runs onAttach before onCreateDialog, so the theme lookup there
        // sees this activity; the cast fails for a Context that is not an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        int themeResId = AppHelper.resolveAttrResourceId(this.activity, android.R.attr.alertDialogTheme);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(requireContext(), themeResId);
        builder.setMessage("¿Esta de acuerdo en dar su aprobación a " + cleaning.getArea() + "?");
        AlertDialog dialog = builder.create();
        dialog.setOnKeyListener(new app.dialogs.DialogKeyListener(this, 3));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Aceptar", new DialogDismissListener(this, 3));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancelar", new CancelClickListener(5));
        // Only the buttons or the key listener close the dialog; a touch outside it is ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new app.dialogs.DialogShowListener(this, dialog, 3));
        return dialog;
    }
}
