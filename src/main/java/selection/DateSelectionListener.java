package selection;

import com.applandeo.materialcalendarview.EventDay;

import days.CalendarDay;
import listeners.ActionCallback;

/**
 * A calendar screen that reacts to the date chosen in it (onDateSelected), besides the other
 * calendar callbacks.
 */
public interface DateSelectionListener extends ActionCallback {

    @Override
    default void onDayClick(EventDay eventDay) {
        onDateSelected(new CalendarDay(eventDay.getCalendar()));
    }

    /** The user chose this date. */
    default void onDateSelected(CalendarDay date) {
    }
}
