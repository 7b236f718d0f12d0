package listutil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts a list in place; the sort is stable, so equal elements keep their order.
 */
public final class ListSorter {
    private ListSorter() {
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
