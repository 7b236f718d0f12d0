package dates;

import java.util.Calendar;

/**
 * A day of a month calendar, as the moment it starts.
 */
public class CalendarDay {
    public final Calendar calendar;

    public CalendarDay(Calendar calendar) {
        this.calendar = calendar;
    }
}
