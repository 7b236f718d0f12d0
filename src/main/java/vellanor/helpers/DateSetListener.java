/*
 * Chains a date pick into a time pick. Once a date is chosen, it opens a 12-hour TimePickerDialog
 * with the stored theme. It hands the chosen year, month and day to a time listener, and mode
 * selects which listener is used. Mode 0 opens the time picker at the current clock time, and
 * other modes open it at the host's calHour and calMinute.
 */
package vellanor.helpers;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import app.core3.BaseActivity;

import app.course.listeners.CourseNewTimeSetListener;

import java.util.Calendar;

import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity;
import pe.telbevio.modules.publication.details.PublicationDetails;

/**
 * Mode 0 requires the host to be a VellaNorEditActivity, and any other mode a
 * PublicationDetails; a wrong host throws ClassCastException.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final BaseActivity host;
    public final int themeId;
    public final int mode;

    public DateSetListener(final BaseActivity host, final int themeId, final int mode) {
        this.mode = mode;
        this.host = host;
        this.themeId = themeId;
    }

    @Override
    public final void onDateSet(DatePicker view, final int year, final int month, final int day) {
        switch(mode){
            case 0:{
                final Calendar c = Calendar.getInstance();
                // Calendar.set(year, month, day) leaves the current hour and minute in place, so
                // the picker opens at now: picked at 14:05, it starts at 14:05 on the chosen day.
                // The month stays zero-based, as both DatePicker and Calendar use that base.
                c.set(year, month, day);
                final int hour = c.get(Calendar.HOUR_OF_DAY);
                final int minute = c.get(Calendar.MINUTE);
                new TimePickerDialog(
                        ((VellaNorEditActivity) host),
                        themeId, new DateTimeSetListener(c, year, month, day, (VellaNorEditActivity) host), hour, minute, false).show();
                break;
            }
            default:{
                new TimePickerDialog(
                        ((PublicationDetails) host), themeId, new CourseNewTimeSetListener((PublicationDetails) host, year, month, day, 2),
                        ((PublicationDetails) host).calHour, ((PublicationDetails) host).calMinute, false).show();
            }
        }
    }
}
