/*
 * Runs when the justification dialog is shown, the first moment its buttons exist. It colors
 * Denegar red, Aprobar blue and Cerrar from the theme attribute cardBtnBackground, and puts
 * JustifyClickListener directly on Denegar and Aprobar. Unless the assistance status is
 * pen_aprobar, both decision buttons are disabled and grayed out, leaving only Cerrar usable.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.messages.RequestStatus;
import app.ui.compat.AlertDialogWrapper;
import app.util4.AppUtils;
import pe.telbevio.R;

public final class JustifyShowListener implements DialogInterface.OnShowListener {
    public final JustificationDialog dialog;
    public final AlertDialogWrapper alertDialog;
    public final EditText commentInput;
    public final View rootView;


    public JustifyShowListener(JustificationDialog assistanceJustDialog, AlertDialogWrapper alertDialogWrapper, EditText editText, View view) {
        this.dialog = assistanceJustDialog;
        this.alertDialog = alertDialogWrapper;
        this.commentInput = editText;
        this.rootView = view;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        JustificationDialog assistanceJustDialog = this.dialog;
        assistanceJustDialog.getClass();
        Button denyButton = this.alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button approveButton = this.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button closeButton = this.alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);

        //DENEGAR
        denyButton.setTextColor(assistanceJustDialog.activity.getResources().getColor(android.R.color.holo_red_dark));
        // A view click listener set on the Button replaces the dialog's own handler for that
        // button, which would otherwise close the dialog on click; the dialog stays open while the
        // request runs.
        denyButton.setOnClickListener(new JustifyClickListener(assistanceJustDialog, this.commentInput, 0));

        //APROBAR
        approveButton.setTextColor(Color.BLUE);
        approveButton.setOnClickListener(new JustifyClickListener(assistanceJustDialog, this.commentInput, 1));

        int color = AppUtils.resolveViewColor(this.rootView, R.attr.cardBtnBackground);
        closeButton.setTextColor(color);

        // Any status other than pen_aprobar locks the decision, and the gray replaces the colors
        // set above.
        if (assistanceJustDialog.assistance.getStatus() != RequestStatus.pen_aprobar) {
            denyButton.setEnabled(false);
            approveButton.setEnabled(false);
            int color2 = assistanceJustDialog.activity.getResources().getColor(android.R.color.darker_gray);
            denyButton.setTextColor(color2);
            approveButton.setTextColor(color2);
            return;
        }
        denyButton.setEnabled(true);
        approveButton.setEnabled(true);
    }
}
