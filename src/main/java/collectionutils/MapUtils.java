package collectionutils;

import java.util.LinkedHashMap;
import java.util.Map;

import tuples.ValuePair;

/**
 * Map helpers.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /** A hash map capacity that holds expectedSize entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) ((float) expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /** A new map with the entries of map followed by the pair (which replaces an equal key). */
    public static <K, V> Map<K, V> plus(Map<K, V> map, ValuePair<K, V> pair) {
        LinkedHashMap<K, V> result = new LinkedHashMap<>(map);
        result.put(pair.first, pair.second);
        return result;
    }
}
