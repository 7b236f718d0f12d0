package views;

import java.util.ArrayList;

/**
 * Receives the evaluation periods of the school year: the list, the server's error message, or
 * that the session was refused (HTTP 401).
 */
public interface PeriodListView {
    void onListLoaded(ArrayList<?> list);

    void onError(String message);

    void onUnauthorized();
}
