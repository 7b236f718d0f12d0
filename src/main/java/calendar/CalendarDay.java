package calendar;

import java.util.Calendar;

/** A tapped day of a month calendar. */
public final class CalendarDay {
    public final Calendar calendar;

    public CalendarDay(Calendar calendar) {
        this.calendar = calendar;
    }
}
