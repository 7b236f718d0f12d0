package utils;

import android.content.SharedPreferences;

import java.util.Locale;

/** Reads of the session preferences and the string checks made on them. */
public final class PrefUtils {

    private PrefUtils() {
    }

    /** The stored string for key (def when absent), without surrounding blanks. */
    public static String getTrimmedPref(SharedPreferences preferences, String key, String def) {
        String value = preferences.getString(key, def);
        return value == null ? def : value.trim();
    }

    /**
     * Whether text ends with suffix, ignoring case. mask is the default-argument mask the compiled
     * call passed along; it does not change the check.
     */
    public static boolean endsWithIgnoreCase(String text, int mask, String suffix) {
        return text.toLowerCase(Locale.ROOT).endsWith(suffix.toLowerCase(Locale.ROOT));
    }
}
