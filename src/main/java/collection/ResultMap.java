package collection;

import androidx.collection.SimpleArrayMap;

/**
 * A small array-backed map (androidx's {@link SimpleArrayMap}); the view inflater caches view
 * constructors in one.
 */
public class ResultMap extends SimpleArrayMap {

    public ResultMap(int capacity) {
        super(capacity);
    }
}
