package calendarview;

import java.util.ArrayList;
import java.util.List;

import calendarevents.CalendarEvent;

/**
 * Settings of a calendar view: whether event markers are shown and the days that have events.
 */
public final class CalendarProperties {

    public boolean eventsEnabled;
    public List<CalendarEvent> eventDays = new ArrayList<>();
}
