/*
 * Forwards calendar widget events to a CalendarFragment by reading and calling its fields
 * directly. A date selection resets the publications adapter and loads publications for that day.
 * A page change shows the loading dialog, clears the publications and reloads events for the
 * visible month. An action result of 0 dismisses the loading dialog.
 */
package app.calendar3;

import java.util.Calendar;

import calendar.CalendarDay;
import app.helper.AppHelper;
import listener.DateSelectionListener;
import listener.OnPageChangeListener;
import widget.ActionCallback;

public final class CalendarCallback implements DateSelectionListener, OnPageChangeListener, ActionCallback {
    /**
     * Chooses the page-change branch; 1 and every other value run the same reload.
     */
    public final int mode;
    public final CalendarFragment fragment;

    public CalendarCallback(CalendarFragment calendarFragment, int mode) {
        this.mode = mode;
        this.fragment = calendarFragment;
    }

    @Override
    public void accept(Object obj) {
        CalendarFragment calendarFragment = this.fragment;
        calendarFragment.getClass();
        // The argument must be an Integer, or the cast throws; other values leave the dialog
        // showing.
        if (((Integer) obj).intValue() == 0) {
            calendarFragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onDateSelected(CalendarDay calendarDay) {
        CalendarFragment calendarFragment = this.fragment;
        calendarFragment.publicationsAdapter.reset();
        calendarFragment.loadPublicationsForDate(calendarDay.calendar.getTime());
    }

    @Override
    public void onPageChanged() {
        switch (this.mode) {
            case 1:
                CalendarFragment calendarFragment = this.fragment;
                calendarFragment.loadingDialog.show();
                calendarFragment.publicationsAdapter.reset();
                calendarFragment.academicPublications.clear();
                Calendar currentPageDate = calendarFragment.calendarView.getCurrentPageDate();
                // formatMonthBoundary is called with true and then false on the page date, and the
                // two results are the month bounds passed to loadEvents along with the fragment's
                // school URL, year id, token and filters.
                calendarFragment.loadEvents(AppHelper.formatMonthBoundary(currentPageDate, true), AppHelper.formatMonthBoundary(currentPageDate, false), calendarFragment.schoolUrl, calendarFragment.schoolYearId, calendarFragment.token, calendarFragment.filterList);
                return;
            default:
                CalendarFragment calendarFragment2 = this.fragment;
                calendarFragment2.loadingDialog.show();
                calendarFragment2.publicationsAdapter.reset();
                calendarFragment2.academicPublications.clear();
                Calendar currentPageDate2 = calendarFragment2.calendarView.getCurrentPageDate();
                calendarFragment2.loadEvents(AppHelper.formatMonthBoundary(currentPageDate2, true), AppHelper.formatMonthBoundary(currentPageDate2, false), calendarFragment2.schoolUrl, calendarFragment2.schoolYearId, calendarFragment2.token, calendarFragment2.filterList);
                return;
        }
    }
}
