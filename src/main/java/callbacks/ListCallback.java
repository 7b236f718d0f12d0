package callbacks;

import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;

import java.util.ArrayList;

import app.listeners.ResultCallback2;

/**
 * Loads a list (for example the attendance types of the legend) and hears the calendar move to
 * another month, which starts the next load.
 */
public interface ListCallback extends ResultCallback2, OnCalendarPageChangeListener {
    void onLoadStarted();

    void onItemsLoaded(ArrayList<?> items);

    void onPageChanged();

    @Override
    default void onSuccess(ArrayList<?> items) {
        onItemsLoaded(items);
    }

    @Override
    default void onUnauthorized() {
        onError("Unauthorized");
    }

    @Override
    default void onChange() {
        onPageChanged();
    }
}
