/*
 * When the dialog is shown, paints the neutral button with the color given to the constructor and
 * the positive button with the app's green color. It has to run at show time because an
 * AlertDialog creates its buttons only then.
 */
package app.dialogs;

import pe.telbevio.R;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class ButtonColorListener2 implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final int textColor;

    public ButtonColorListener2(AlertDialog alertDialog, int i) {
        this.dialog = alertDialog;
        this.textColor = i;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(this.textColor);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(alertDialog.getContext().getResources().getColor(R.color.green));
    }
}
