/*
 * Camera options in a string-keyed map, written by insertOption and read by retrieveOption;
 * subclasses can pass their own map, as ConfigFactory does with a read-only copy.
 */
package app.async.dispatch;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mutable camera options by key; retrieveOption fails with IllegalArgumentException for an
 * absent key.
 */
public class OptionStore implements CameraConfig {
    protected final Map<String, Object> options;

    public OptionStore() {
        this(new LinkedHashMap<>());
    }

    protected OptionStore(Map<String, Object> options) {
        this.options = options;
    }

    public void insertOption(String key, Object value) {
        options.put(key, value);
    }

    @Override
    public Object retrieveOption(String key) {
        // This checks containsKey, not null, so a key stored with a null value returns null
        // instead of throwing.
        if (!options.containsKey(key)) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return options.get(key);
    }
}
