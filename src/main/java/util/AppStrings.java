package util;

import android.content.SharedPreferences;

/**
 * String helpers for values read from preferences.
 */
public final class AppStrings {

    private AppStrings() {
    }

    /** The trimmed stored value of key, or def when absent. */
    public static String prefString(SharedPreferences prefs, String key, String def) {
        String value = prefs.getString(key, def);
        return value == null ? def : value.trim();
    }

    /** True when the last count characters of text equal suffix (case ignored). */
    public static boolean tailEquals(String text, int count, String suffix) {
        if (text.length() < count) {
            return false;
        }
        return text.substring(text.length() - count).equalsIgnoreCase(suffix);
    }
}
