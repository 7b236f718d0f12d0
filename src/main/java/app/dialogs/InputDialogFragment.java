/*
 * Builds a themed text-entry dialog with accept and cancel cards and wires both buttons and the
 * dialog's keys to shared handlers. activity must be set before the dialog is created, because
 * both the theme and the inflater come from it. Accept goes to a ClickHandler that receives the
 * text field itself, so it reads whatever has been typed at click time.
 */
package app.dialogs;

import pe.telbevio.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import app.covid.declaration.DialogCallbacks;
import app.dispatch5.ViewClickHandler;
import app.helper.AppHelper;
import app.login.ui.ClickHandler;

public class InputDialogFragment extends app.ui.compat.CompatDialogFragment {
    public Activity activity;
    public DialogCallbacks listener;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        int themeOverlay = AppHelper.resolveAttrResourceId(activity, pe.telbevio.R.attr.custom_alert_dialog);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, themeOverlay);
        LayoutInflater inflater = activity.getLayoutInflater();
        @SuppressLint("InflateParams")
        View contentView = inflater.inflate(2131558806, null);
        EditText textInput = contentView.findViewById(2131363052);
        CardView acceptButton = contentView.findViewById(2131361993);
        CardView cancelButton = contentView.findViewById(2131361983);
        textInput.requestFocus();
        cancelButton.setOnClickListener(new ViewClickHandler(this, 22));
        acceptButton.setOnClickListener(new ClickHandler(8, this, textInput));
        builder.setView(contentView);
        Dialog dialog = builder.create();
        dialog.setOnKeyListener(new DialogKeyListener(this, 11));
        // A stray tap outside the dialog can't close it; closing is left to the buttons and to
        // DialogKeyListener kind 11.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
