package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.dispatch5.ViewClickHandler;

public class LinkDialogFragment extends app.ui.compat.B_2 {

    public j.j_2 activity;

    @Override
    public final Dialog H0() {
        // activity must be set before building. The inflater comes from D() instead.
        F0.e_2 builder = new F0.e_2(activity);
        LayoutInflater inflater = D().getLayoutInflater();
        @SuppressLint("InflateParams")
        View contentView = inflater.inflate(2131558799, null);
        TextView linkField = contentView.findViewById(2131363091);
        // setPaintFlags replaces the whole flag set, so underline is the only paint flag left on
        // this text.
        linkField.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkField.setOnClickListener(new ViewClickHandler(this, 23));
        builder.q(contentView);
        return builder.i();
    }
}
