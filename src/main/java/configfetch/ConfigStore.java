package configfetch;

import android.content.SharedPreferences;

/**
 * The preferences where remote config keeps its fetch metadata (minimum fetch interval, last
 * fetch time).
 */
public final class ConfigStore {
    public final SharedPreferences prefs;

    public ConfigStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
