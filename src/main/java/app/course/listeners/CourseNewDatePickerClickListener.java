/*
 * Opens a DatePickerDialog for one of the two dates on the new-publication form, pre-filled with
 * the activity's default year, month and day. The field named year is passed as the dialog's theme
 * argument, not as a year.
 */
package app.course.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import pe.telbevio.profile.teacher.course.CourseNewActivity;

public final class CourseNewDatePickerClickListener implements View.OnClickListener {
    public final CourseNewActivity activity;
    public final int year;
    public final int mode;

    public CourseNewDatePickerClickListener(CourseNewActivity activity, int year, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.year = year;
    }

    @Override
    public final void onClick(View view) {
        CourseNewActivity activity = this.activity;
        CourseNewDateSetListener listener;
        DatePickerDialog dialog;
        // The mode is flipped on the way: 0 creates a date listener in mode 1 and anything else
        // one in mode 0. This matches CourseNewTimeSetListener, where 1 sets the presentation date
        // and 0 the start date.
        switch (mode) {
            case 0:
                listener = new CourseNewDateSetListener(activity, this.year, 1);
                dialog = new DatePickerDialog(activity, year, listener, activity.defaultYear, activity.defaultMonth, activity.defaultDay);
                dialog.show();
                break;
            default:
                listener = new CourseNewDateSetListener(activity, this.year, 0);
                dialog = new DatePickerDialog(activity, year, listener, activity.defaultYear, activity.defaultMonth, activity.defaultDay);
                dialog.show();

        }

    }


}
