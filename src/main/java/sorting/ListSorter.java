/*
 * Sorts lists in place with Collections.sort and skips any list of zero or one item; the
 * two-argument sort only forwards to sortWith.
 */
package sorting;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Sorts lists in place: by the items' natural order, or by a comparator. */
public final class ListSorter {

    private ListSorter() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sort(List list) {
        if (list.size() > 1) {
            // Every item must be comparable with the others, or Collections.sort throws a
            // ClassCastException.
            Collections.sort((List<Comparable>) list);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sortWith(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sort(List list, Comparator comparator) {
        sortWith(list, comparator);
    }
}
