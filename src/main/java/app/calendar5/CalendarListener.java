/*
 * One listener class serves four roles set by the mode the fragment passes in: item taps (0), day
 * clicks (1), previous page (2) and next page (3). No method branches on mode, so the role depends
 * on which callback the caller invokes. All work is handed back to the shared CalendarFragment.
 */
package app.calendar5;

import android.content.Intent;

import dates.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import listeners.ActionCallback;
import listeners.OnPageChangeListener;

import app.model.ActivityItem;

import pe.telbevio.activityCalendar.DetailsCalendarActivity;

import callbacks.ResultCallback;

public final class CalendarListener implements ResultCallback, OnPageChangeListener, ActionCallback {
   public final int mode;

   public final CalendarFragment fragment;

   public CalendarListener(CalendarFragment fragmentRef, int internalCase) {
      this.mode = internalCase;
      this.fragment = fragmentRef;
   }

   @Override
   public void onDayClick(CalendarDay eventDay) {
      switch (this.mode) {
         default:
            CalendarFragment fragment = this.fragment;
            // Shows the dialog before filtering; filterActivitiesByDay checks isShowing again, so
            // it does not show the dialog a second time.
            if (!fragment.progressDialog.isShowing()) {
               fragment.progressDialog.show();
            }
            fragment.filterActivitiesByDay(eventDay.calendar.getTime());
      }
   }

   // Reloads the activities of the month now shown by the calendar.
   @Override
   public void onPageChanged() {
        CalendarFragment fragment2 = this.fragment;
        SimpleDateFormat formatterMonth = new SimpleDateFormat("MM", Locale.US);
        SimpleDateFormat formatterYear = new SimpleDateFormat("yyyy", Locale.US);
        // Reads the date of the page now displayed, so moving back and moving forward are handled
        // the same way; for example, a page whose month formats as "12" reloads month 12 of that
        // page's year.
        Date date2 = fragment2.binding.calendarView.getCurrentPageDate().getTime();
        int monthNumber = Integer.parseInt(formatterMonth.format(date2.getTime()));
        fragment2.currentMonth = monthNumber;
        fragment2.loadActivities(monthNumber, formatterYear.format(date2.getTime()));
   }

   @Override
   public void onSuccess(Object item) {
      // The adapter passes in the tapped ActivityItem; its getIdAct value is sent as the
      // "idGesAca" extra together with the fragment's title.
      ActivityItem activityItem = (ActivityItem)item;
      CalendarFragment fragment = this.fragment;
      Intent intent = new Intent(fragment.activity, DetailsCalendarActivity.class);
      intent.putExtra("title", fragment.title);
      intent.putExtra("idGesAca", activityItem.getIdAct());
      fragment.activity.startActivity(intent);
      fragment.activity.overridePendingTransition(pe.telbevio.R.anim.enter_from_right, pe.telbevio.R.anim.exit_to_left);
   }
}
