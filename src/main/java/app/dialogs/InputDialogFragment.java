package app.dialogs;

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

public class InputDialogFragment extends app.ui.compat.B_2 {
    public Activity activity;
    public DialogCallbacks listener;

    @Override
    public final Dialog H0() {
        int themeOverlay = AppHelper.resolveAttrResourceId(activity, 2130969941);
        F0.e_2 builder = new F0.e_2(activity, themeOverlay);
        LayoutInflater inflater = activity.getLayoutInflater();
        @SuppressLint("InflateParams")
        View contentView = inflater.inflate(2131558806, null);
        EditText textInput = contentView.findViewById(2131363052);
        CardView acceptButton = contentView.findViewById(2131361993);
        CardView cancelButton = contentView.findViewById(2131361983);
        textInput.requestFocus();
        cancelButton.setOnClickListener(new ViewClickHandler(this, 22));
        acceptButton.setOnClickListener(new ClickHandler(8, this, textInput));
        builder.q(contentView);
        Dialog dialog = builder.i();
        dialog.setOnKeyListener(new DialogKeyListener(this, 11));
        // Outside taps do not dismiss; closing goes through the buttons or the key listener.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
