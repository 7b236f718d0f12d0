/*
 * Opens the calendar dialog for the Owl screen behind the header. The dialog starts at the
 * screen's selected date and receives its special dates. It also gets a CalendarDateCallback with
 * the same URL, course, admin id, token and date text, so a picked date reloads the students and
 * updates the header.
 */
package app.attendance.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import binding.HeaderBinding;

import app.assistance.justify.CalendarDateDialog;

import header.DateHeader;

import holders.OwlHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import pe.telbevio.profile.teacher.owl.Owl;

public final class DatePickerClickListener implements View.OnClickListener {

    public final DateHeader header;
    public final String baseUrl;
    public final String courseId;
    public final String adminId;
    public final String token;
    public final TextView dateText;

    public DatePickerClickListener(DateHeader header, String baseUrl, String courseId, String adminId, String token, TextView dateText) {
        this.header = header;
        this.baseUrl = baseUrl;
        this.courseId = courseId;
        this.adminId = adminId;
        this.token = token;
        this.dateText = dateText;
    }

    @Override
    public final void onClick(View v) {
        DateHeader header = this.header;
        Log.d("info", "${specialDates.size} size");
        Calendar calendar = Calendar.getInstance();
        HeaderBinding binding = (HeaderBinding) header.binding;
        // The screen's Calendar is reduced to milliseconds and copied into a new Calendar. The
        // dialog therefore gets its own Date and not the screen's object.
        long time = ((Owl) ((OwlHolder) binding.holder).owl).selectedCalendar.getTime().getTime();
        calendar.setTime(new Date(time));
        Context context = v.getContext();
        Date selectedDate = calendar.getTime();
        OwlHolder holder = (OwlHolder) binding.holder;
        // The screen's special-date list is handed to the dialog as a List.
        ArrayList specialDates = ((Owl) holder.owl).specialDates;
        CalendarDateCallback callback = new CalendarDateCallback(header, baseUrl, courseId, adminId, token, dateText);
        // Shown through the Owl activity's fragment manager under the tag
        // "AssistanceCalendarPicker".
        new CalendarDateDialog(context, selectedDate, null, null, (java.util.List) specialDates, callback)
                .show(((Owl) holder.owl).getSupportFragmentManager(), "AssistanceCalendarPicker");
    }
}
