/*
 * Opens a DatePickerDialog for the start or end date of the course filter, starting at the date
 * held in the shared Calendar. The picked date goes to a RatificationController built with the
 * same activity and Calendar. Mode 0 passes 0 to it and any other mode passes 1. Both dialogs use
 * the same theme resource id.
 */
package app.course.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

import pe.telbevio.profile.teacher.course.FilterCourseActivity;

public final class FilterCourseDateClickListener implements View.OnClickListener {
    public final FilterCourseActivity activity;
    public final Calendar calendar;
    public final int mode;

    public FilterCourseDateClickListener(FilterCourseActivity activity, Calendar calendar, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        FilterCourseActivity activity;
        Calendar calendar;
        DatePickerDialog dialog;
        activity = this.activity;
        calendar = this.calendar;
        switch (this.mode) {
            default:
                // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the
                // month is passed unchanged.
                dialog = new DatePickerDialog(
                        activity,
                        2132017890,
                        new RatificationController(activity, calendar, 1),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
                dialog.show();
                break;
            case 0:
                dialog = new DatePickerDialog(
                        activity,
                        2132017890,
                        new RatificationController(activity, calendar, 0),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
                dialog.show();

        }

    }


}
