package util;

import android.content.SharedPreferences;

/**
 * Small text and preference helpers.
 */
public final class Utils {
    private Utils() {
    }

    /** The stored string, trimmed; the default when the key is missing. */
    public static String getString(SharedPreferences prefs, String key, String defaultValue) {
        String value = prefs.getString(key, defaultValue);
        return value == null ? defaultValue : value.trim();
    }

    /** Whether the text ends with suffix, comparing the last {@code length} characters, ignoring case. */
    public static boolean endsWith(String text, int length, String suffix) {
        if (text.length() < length) {
            return false;
        }
        return text.regionMatches(true, text.length() - length, suffix, 0, length);
    }
}
