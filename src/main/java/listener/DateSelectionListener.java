package listener;

import calendar.CalendarDay;

/** Told which day of a calendar was tapped. */
public interface DateSelectionListener {
    void onDateSelected(CalendarDay calendarDay);
}
