package listeners;

import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;

import dates.CalendarDay;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * A calendar screen's callbacks: a tapped day (onDayClick, given as a CalendarDay) and values it
 * observes (accept, e.g. the number of loads still pending). Screens override the ones they use.
 */
public interface ActionCallback extends OnDayClickListener, Consumer<Object> {

    @Override
    default void onDayClick(EventDay eventDay) {
        onDayClick(new CalendarDay(eventDay.getCalendar()));
    }

    /** A day of the calendar was tapped. */
    default void onDayClick(CalendarDay day) {
    }

    /** A value the screen observes changed. */
    @Override
    default void accept(Object value) {
    }
}
