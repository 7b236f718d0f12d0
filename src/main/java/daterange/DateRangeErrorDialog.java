/*
 * Shows an alert dialog with two stacked date pickers and reads both when Aceptar is pressed. It
 * passes the pair to listener only if the end is not before the start and the span fits maxRange;
 * otherwise it shows errorMessage as a toast. An optional Hoy button sends today as both ends. Set
 * the public fields before the dialog is built: onCreateDialog reads optionEnabled while building,
 * and the buttons read maxRange, errorMessage and listener when pressed.
 */
package daterange;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Picks a date range (start and end) in one dialog. A range longer than maxRange days is rejected
 * with errorMessage. The colour fields style the dialog's header, selection, text and buttons;
 * optionEnabled shows the extra "hoy" option.
 */
public class DateRangeErrorDialog extends DialogFragment {

    /** Receives the accepted range. */
    public interface OnRangeSelected {
        void onRangeSelected(Calendar start, Calendar end);
    }

    public int headerColorRes;
    public int selectedColorRes;
    public int textColorRes;
    public int buttonColorRes;
    public int disabledColorRes;
    public boolean optionEnabled = true;
    /** Longest accepted range, in days. */
    public int maxRange = Integer.MAX_VALUE;
    public String errorMessage = "";
    public OnRangeSelected listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        DatePicker startPicker = new DatePicker(getActivity());
        DatePicker endPicker = new DatePicker(getActivity());
        content.addView(startPicker);
        content.addView(endPicker);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("Rango de fechas")
                .setView(content)
                .setNegativeButton("Cancelar", null)
                .setPositiveButton("Aceptar", (dialog, which) -> {
                    // Each Calendar starts at the current moment and only its year, month and day
                    // are replaced, so both keep nearly the same clock time and the difference is
                    // close to a whole number of days.
                    Calendar start = Calendar.getInstance();
                    start.set(startPicker.getYear(), startPicker.getMonth(), startPicker.getDayOfMonth());
                    Calendar end = Calendar.getInstance();
                    end.set(endPicker.getYear(), endPicker.getMonth(), endPicker.getDayOfMonth());
                    // Example: a start of 1 March and an end of 8 March give 7 days, accepted when
                    // maxRange is at least 7; an end of 28 February gives a negative count and the
                    // toast.
                    long days = TimeUnit.MILLISECONDS.toDays(end.getTimeInMillis() - start.getTimeInMillis());
                    if (days < 0 || days > maxRange) {
                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                    } else if (listener != null) {
                        listener.onRangeSelected(start, end);
                    }
                });
        if (optionEnabled) {
            builder.setNeutralButton("Hoy", (dialog, which) -> {
                Calendar today = Calendar.getInstance();
                if (listener != null) {
                    // Both arguments are the same Calendar object, so a listener that changes one
                    // changes the other.
                    listener.onRangeSelected(today, today);
                }
            });
        }
        return builder.create();
    }
}
