package callbacks;

import java.util.ArrayList;

/**
 * Receives a loaded list.
 */
public interface Dismissable {
    void onListLoaded(ArrayList<?> list);
}
