/*
 * Freezes an OptionStore's current options into a read-only copy.
 */
package app.async.dispatch;

import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Makes a read-only copy of a set of camera options.
 */
public final class ConfigFactory {

    private ConfigFactory() {
    }

    public static OptionStore create(OptionStore source) {
        // The LinkedHashMap copy keeps insertion order and ignores later inserts into source;
        // writes fail in both the map and insertOption.
        return new OptionStore(Collections.unmodifiableMap(new LinkedHashMap<>(source.options))) {
            @Override
            public void insertOption(String key, Object value) {
                throw new UnsupportedOperationException("Read-only options");
            }
        };
    }
}
