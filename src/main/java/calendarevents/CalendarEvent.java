package calendarevents;

import java.util.Calendar;

/**
 * A day marked on a calendar, with the drawable shown under it.
 */
public final class CalendarEvent {

    public final Calendar calendar;
    public final Object drawable;

    public CalendarEvent(Calendar calendar, Object drawable) {
        this.calendar = calendar;
        this.drawable = drawable;
    }
}
