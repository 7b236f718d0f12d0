package app.collections;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map helpers.
 */
public final class MapUtilsZ {
    private MapUtilsZ() {
    }

    /** An insertion-ordered copy of the given map. */
    public static LinkedHashMap copyOf(Map<?, ?> entries) {
        return new LinkedHashMap<>(entries);
    }

    /** A hash map capacity that holds expectedSize entries without growing (load factor 0.75). */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }

    /** Puts each (first, second) pair into map, in order. */
    public static void putEntries(Map map, app.error.FileRenameMapper[] pairs) {
        for (app.error.FileRenameMapper pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }
}
