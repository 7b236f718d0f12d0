package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Key-value input or output data of a background task. */
public final class DataHolder {

    public final Map<String, Object> values;

    public DataHolder(Map<String, ?> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }
}
