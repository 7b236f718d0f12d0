package listeners;

import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;

/**
 * Told when a month calendar moves to another month (either direction). Screens override the one
 * of onPageChanged / onReload that their code names; the calendar view calls onChange.
 */
public interface OnPageChangeListener extends OnCalendarPageChangeListener {

    @Override
    default void onChange() {
        onPageChanged();
    }

    /** The calendar shows another month. */
    default void onPageChanged() {
        onReload();
    }

    /** The calendar shows another month: load what it needs. */
    default void onReload() {
    }
}
