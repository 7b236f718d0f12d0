package strings;

import android.content.SharedPreferences;

/** String helpers for stored settings. */
public final class StringHelpers {

    private StringHelpers() {
    }

    /** The stored string under key, or def when none is stored. */
    public static String preferenceString(SharedPreferences preferences, String key, String def) {
        String value = preferences.getString(key, def);
        return value == null ? def : value;
    }

    /** Whether text ends with suffix (the count argument is not used). */
    public static boolean hasSuffix(String text, int count, String suffix) {
        return text.endsWith(suffix);
    }
}
