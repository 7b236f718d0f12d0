package app.util;

import android.content.SharedPreferences;

/** Reads of the session preferences and the string checks made on them. */
public final class StringSupport {

    private StringSupport() {
    }

    /** The stored string for key, or def when it is absent or null. */
    public static String getPreference(SharedPreferences preferences, String key, String def) {
        String value = preferences.getString(key, def);
        return value == null ? def : value;
    }

    /**
     * Whether text ends with suffix (case-sensitive). mask is the default-argument mask the compiled
     * call passed along; it does not change the check.
     */
    public static boolean hasSuffix(String text, int mask, String suffix) {
        return text.endsWith(suffix);
    }
}
