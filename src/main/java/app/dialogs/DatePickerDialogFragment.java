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
import pe.telbevio.R;
import app.psychology.ui.CancelClickListener;

/**
 * Date and time picker dialog, themed like the other dialogs. activity must be set before onCreateDialog runs,
 * since the style is resolved from it.
 */
public class DatePickerDialogFragment extends app.ui.compat.CompatDialogFragment {
    public Activity activity;

    public DatePickerDialogFragment() {
    }

    @Override
    public final Dialog onCreateDialog() {
        int styleId = AppHelper.resolveAttrResourceId(this.activity, R.attr.custom_alert_dialog);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.activity, styleId);
// Get the layout inflater
        LayoutInflater inflater = this.requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(2131558792, (ViewGroup)null);


        DatePicker dtpicker = dialogView.findViewById(R.id.DatePopup);
        TimePicker hourpicker = dialogView.findViewById(R.id.timePopup);
        ImageButton switchernexto = dialogView.findViewById(R.id.btn_popup_datepicker_switcher);
        RelativeLayout cbxFechaPopup = dialogView.findViewById(R.id.conten_checkboxFechaPopup);

        builder.setView(dialogView);

        // Negative button without listener, positive button with the cancel handler
        builder.setNegativeButton(android.R.string.cancel, null);
        // OK is wired to CancelClickListener(1), the same listener type the other dialogs use for
        // their close buttons.
        CancelClickListener okListener = new CancelClickListener(1);
        builder.setPositiveButton(android.R.string.ok, okListener);

        return builder.create();
    }
}
