package callbacks;

import java.util.ArrayList;

/**
 * Receives a list of periods (or sections, or children) from the school server, the error
 * message of a failed load, and the end of the session (onDismiss: the token was refused).
 */
public interface PeriodListView {
    void onListLoaded(ArrayList<?> list);

    void onError(String error);

    void onDismiss();
}
