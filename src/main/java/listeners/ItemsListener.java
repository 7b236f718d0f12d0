package listeners;

import java.util.ArrayList;

/**
 * Receives the items of a loaded list (for example the schools of a login screen).
 */
public interface ItemsListener {
    void onItems(ArrayList<Object> items);

    void onError(String message);
}
