/*
 * Colors the three buttons of AnswerDialogFragment's dialog when it is shown, because
 * AlertDialog.getButton returns them only after show. The neutral and positive buttons get fixed
 * color resources. The negative button gets the theme's mainTextPrimary color resolved from view,
 * with a fixed resource passed as the default.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.util4.AppUtils;

public final class ButtonColorListener implements DialogInterface.OnShowListener {
    public final AnswerDialogFragment owner;
    public final View view;
    public final AlertDialog dialog;

    public ButtonColorListener(AnswerDialogFragment owner, View view, AlertDialog dialog) {
        this.owner = owner;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AnswerDialogFragment fragment = this.owner;
        int defaultColor = fragment.activity.getResources().getColor(2131099743);
        int accentColor = AppUtils.resolveViewThemeColor(this.view, pe.telbevio.R.attr.mainTextPrimary, defaultColor);
        AlertDialog alertDialog = this.dialog;
        alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(fragment.activity.getResources().getColor(2131099739));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(fragment.activity.getResources().getColor(2131099784));
        // The negative button is Guardar, so the save action follows the theme's primary text
        // color.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor);
    }
}
