package pager;

import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;

/**
 * Hears that a calendar moved to another month.
 */
public interface PageChangeListener extends OnCalendarPageChangeListener {
    void onMonthChanged();

    @Override
    default void onChange() {
        onMonthChanged();
    }
}
