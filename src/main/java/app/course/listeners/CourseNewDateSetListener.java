/*
 * Receives the picked date for the new-publication form and immediately opens a 12-hour
 * TimePickerDialog at the activity's default hour and minute. The year, month and day go into a
 * CourseNewTimeSetListener, which joins them with the chosen time. As in the date step, the field
 * named year is the dialog's theme argument, and the mode is flipped: 0 gives time mode 1 and any
 * other value gives time mode 0.
 */
package app.course.listeners;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import pe.telbevio.profile.teacher.course.CourseNewActivity;

public final class CourseNewDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CourseNewActivity activity;
    public final int year;
    public final int mode;

    public CourseNewDateSetListener(CourseNewActivity activity, int year, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.year = year;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int day) {
        CourseNewActivity activity;
        TimePickerDialog.OnTimeSetListener listener2;
        TimePickerDialog dialog;
        int j;
        int i;
        activity = this.activity;
        switch (this.mode) {
            case 0:
                // The month stays zero-based as DatePicker reports it, which is the form
                // Calendar.set expects later.
                listener2 = new CourseNewTimeSetListener(activity, year, month, day, 1);
                i = this.year;
                j = activity.defaultHour;
                dialog = new TimePickerDialog(activity, i, listener2, j, activity.defaultMinute, false);
                dialog.show();
                break;
            default:
                listener2 = new CourseNewTimeSetListener(activity, year, month, day, 0);
                i = this.year;
                j = activity.defaultHour;
                dialog = new TimePickerDialog(activity, i, listener2, j, activity.defaultMinute, false);
                dialog.show();

        }

    }

}
