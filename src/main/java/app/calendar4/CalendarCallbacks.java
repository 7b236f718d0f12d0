/*
 * Forwards events from the calendar and the load counter into its CalendarFragment. A chosen day
 * filters the held publications for that date, and a reload refetches the visible month. Count
 * updates can close the loading dialog. It holds no state beyond the fragment reference.
 */
package app.calendar4;

import listeners.ActionCallback;
import listeners.OnPageChangeListener;

import selection.DateSelectionListener;

import days.CalendarDay;

import android.app.Dialog;
import android.util.Log;

public final class CalendarCallbacks implements OnPageChangeListener, ActionCallback, DateSelectionListener {
    public final CalendarFragment calendar;

    public CalendarCallbacks(CalendarFragment calendar) {
        this.calendar = calendar;
    }

    // Hides the loading dialog once the pending count drops to zero.
    @Override
    public void accept(Object data) {
        // A value that is not an Integer throws ClassCastException here.
        Integer count = (Integer) data;
        if (count.intValue() == 0) {
            Dialog dialog = calendar.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        Log.d("hsdhaksdhkasda", "" + count);
    }

    @Override
    public void onDateSelected(CalendarDay date) {
        calendar.loadPublicationsForDate(date.calendar.getTime());
    }

    @Override
    public void onReload() {
        calendar.reloadPublications();
    }
}
