/*
 * Handles a date picked in the calendar dialog. It stores the date on the Owl screen reached
 * through the header binding and reloads that screen's students for the current section and the
 * new date. It then writes the formatted time into the header's date text.
 */
package app.attendance.ui;

import android.widget.TextView;

import binding.HeaderBinding;

import header.DateHeader;

import app.helper.AppHelper;

import holders.OwlHolder;

import java.util.Calendar;

import pe.telbevio.profile.teacher.owl.Owl;

public final class CalendarDateCallback implements kotlin.jvm.functions.Function1 {

    public final DateHeader header;
    public final String baseUrl;
    public final String courseId;
    public final String adminId;
    public final String token;
    public final TextView dateText;

    public CalendarDateCallback(DateHeader header, String baseUrl, String courseId, String adminId, String token, TextView dateText) {
        this.header = header;
        this.baseUrl = baseUrl;
        this.courseId = courseId;
        this.adminId = adminId;
        this.token = token;
        this.dateText = dateText;
    }

    @Override
    public final Object invoke(Object o) {
        Calendar calendar = (Calendar) o;
        HeaderBinding binding = (HeaderBinding) header.binding;
        ((Owl) ((OwlHolder) binding.holder).owl).createdAt = calendar.getTime().getTime();
        OwlHolder holder = (OwlHolder) binding.holder;
        Owl owl = (Owl) holder.owl;
        String sectionId = owl.sectionId;
        String currentDate = owl.dateFormat.format(owl.createdAt);
        String adminId = this.adminId;
        String token = this.token;
        Owl.loadStudents(owl, baseUrl, courseId, adminId, sectionId, currentDate, token);
        Owl updatedOwl = (Owl) holder.owl;
        // Read again from the holder after the reload, then title-cased for display.
        String timeString = AppHelper.toTitleCase(updatedOwl.timeFormat.format(updatedOwl.createdAt));
        dateText.setText(timeString);
        // The function gives back no value.
        return null;
    }
}
