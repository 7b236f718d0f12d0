/*
 * Shows a dialog whose only interactive part is an underlined text link; its clicks go to
 * ViewClickHandler with kind 23.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.dispatch5.ViewClickHandler;

public class LinkDialogFragment extends app.ui.compat.CompatDialogFragment {

    public androidx.appcompat.app.AppCompatActivity activity;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        // The host activity is used when activity is not set. The inflater comes from D() instead.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity != null ? activity : getActivity());
        // getActivity() must be non-null here even when activity is set, because the inflater
        // always comes from the host.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        @SuppressLint("InflateParams")
        View contentView = inflater.inflate(2131558799, null);
        TextView linkField = contentView.findViewById(2131363091);
        // The underline is the only visual hint that this text can be clicked.
        linkField.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkField.setOnClickListener(new ViewClickHandler(this, 23));
        builder.setView(contentView);
        return builder.create();
    }
}
