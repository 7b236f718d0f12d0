package prefs;

import android.content.Context;

/**
 * Writes single values to a named preferences file.
 */
public final class PrefsWriter {

    private PrefsWriter() {
    }

    public static void putString(Context context, String fileName, int mode, String key, String value) {
        context.getSharedPreferences(fileName, mode).edit().putString(key, value).apply();
    }
}
