/*
 * Static helpers that build new ArrayLists from their input or read its first element; the input
 * collections are only read.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

/**
 * List helpers: map every element, copy into an ArrayList, first element or null.
 */
public final class CollectionUtilsL {
    private CollectionUtilsL() {
    }

    public static List mapAll(Function<Object, Object> mapper, Iterable<?> items) {
        // The output is pre-sized only when the input is a Collection whose size is known; a plain
        // Iterable starts at the default capacity and grows as items are added.
        ArrayList<Object> out = items instanceof Collection ? new ArrayList<>(((Collection<?>) items).size()) : new ArrayList<>();
        for (Object item : items) {
            out.add(mapper.apply(item));
        }
        return out;
    }

    public static ArrayList toArrayList(Collection<?> items) {
        return new ArrayList<>(items);
    }

    /**
     * An empty list and a list whose first element is null both give null.
     */
    public static Object firstOrNull(List<?> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Reads only one element from a fresh iterator; an empty Iterable and a first element of null
     * both give null.
     */
    public static Object firstOrNull(Iterable<?> items) {
        Iterator<?> it = items.iterator();
        return it.hasNext() ? it.next() : null;
    }
}
