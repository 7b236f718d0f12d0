package app.collections;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Turns any Iterable into a Collection (the same object when it already is one).
 */
public final class IterableHelper {
    private IterableHelper() {
    }

    public static Collection toList(Iterable<?> items) {
        if (items instanceof Collection) {
            return (Collection) items;
        }
        ArrayList<Object> out = new ArrayList<>();
        for (Object item : items) {
            out.add(item);
        }
        return out;
    }
}
