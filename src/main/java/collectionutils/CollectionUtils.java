package collectionutils;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Collection helpers.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** The only element of a one-element list. */
    public static <T> T single(List<T> list) {
        if (list.size() != 1) {
            throw new IllegalArgumentException("List has " + list.size() + " elements.");
        }
        return list.get(0);
    }

    /** The first element; an empty collection throws. */
    public static <T> T first(Iterable<T> items) {
        Iterator<T> it = items.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return it.next();
    }
}
