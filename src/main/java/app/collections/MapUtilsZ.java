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
}
