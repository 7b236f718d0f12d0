package app.calendar3;

import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;

import calendar.CalendarDay;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The calendar library's listeners of a child's publication calendar (CalendarFragment), handed
 * to its CalendarCallback of the same kind: 0 a tapped day, 1 and 2 the previous and next month
 * page, 3 the count of running loads.
 */
public final class AssistanceCardClickListener implements OnDayClickListener, OnCalendarPageChangeListener, Consumer<Object> {

    public final CalendarCallback callback;

    public AssistanceCardClickListener(CalendarFragment target, int kind) {
        this.callback = new CalendarCallback(target, kind);
    }

    @Override
    public void onDayClick(EventDay eventDay) {
        callback.onDateSelected(new CalendarDay(eventDay.getCalendar()));
    }

    @Override
    public void onChange() {
        callback.onPageChanged();
    }

    @Override
    public void accept(Object count) {
        callback.accept(count);
    }
}
