package app.course.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import pe.telbevio.profile.teacher.course.FilterCourseActivity;

/**
 * The date picked in the course filter's date picker. Mode 0: the range start (the day's first second) becomes
 * dateStart; mode 1: the range end (the day's last second) becomes dateEnd. The picked day is kept in the shared
 * calendar, so the picker opens on it next time, and shown on the date's card.
 */
public final class RatificationController implements DatePickerDialog.OnDateSetListener {
    public final FilterCourseActivity activity;
    public final Calendar calendar;
    public final int mode;

    public RatificationController(FilterCourseActivity activity, Calendar calendar, int mode) {
        this.activity = activity;
        this.calendar = calendar;
        this.mode = mode;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth);
        if (mode == 0) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            activity.dateStart = activity.dateTimeFormat.format(calendar.getTime());
            activity.dateStartText.setText(activity.dateFormat.format(calendar.getTime()));
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            activity.dateEnd = activity.dateTimeFormat.format(calendar.getTime());
            activity.dateEndText.setText(activity.dateFormat.format(calendar.getTime()));
        }
    }
}
