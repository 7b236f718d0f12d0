package collecting;

import java.util.ArrayList;

/**
 * Collects the values of a stream into a list; items stays null until the first value arrives.
 */
public final class ListCollector {

    public ArrayList<Object> items;

    public void add(Object value) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(value);
    }
}
