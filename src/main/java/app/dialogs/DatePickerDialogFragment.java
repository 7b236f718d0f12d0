package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import app.helper.AppHelper;
import app.psychology.ui.CancelClickListener;

/**
 * Date and time picker dialog, themed like the other dialogs. activity must be set before H0 runs,
 * since the style is resolved from it.
 */
public class DatePickerDialogFragment extends app.ui.compat.B_2 {
    public Activity activity;

    public DatePickerDialogFragment() {
    }

    @Override
    public final Dialog H0() {
        int styleId = AppHelper.resolveAttrResourceId(this.activity, 2130969941);
        F0.e_2 builder = new F0.e_2(this.activity, styleId);
// Get the layout inflater
        LayoutInflater inflater = this.D().getLayoutInflater();
        View dialogView = inflater.inflate(2131558792, (ViewGroup)null);


        DatePicker dtpicker = dialogView.findViewById(R.id.DatePopup);
        TimePicker hourpicker = dialogView.findViewById(R.id.timePopup);
        ImageButton switchernexto = dialogView.findViewById(R.id.btn_popup_datepicker_switcher);
        RelativeLayout cbxFechaPopup = dialogView.findViewById(R.id.conten_checkboxFechaPopup);

        builder.q(dialogView);

        // Negative button without listener, positive button with the cancel handler
        j.e_2 params = (j.e_2) builder.c;
        params.i = params.a.getText(android.R.string.cancel);
        params.j = null;
        // OK is wired to CancelClickListener(1), the same listener type the other dialogs use for
        // their close buttons.
        CancelClickListener okListener = new CancelClickListener(1);
        params.g = params.a.getText(android.R.string.ok);
        params.h = okListener;

        return builder.i();
    }
}
