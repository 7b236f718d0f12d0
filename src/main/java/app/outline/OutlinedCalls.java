package app.outline;

import android.content.SharedPreferences;

import app.core3.UserPreferences;
import app.ui4.CommonUtils;

/** Small shared helpers the request builders call: preference reads and URL checks (CommonUtils'). */
public final class OutlinedCalls {
    private OutlinedCalls() {
    }

    public static String getString(SharedPreferences prefs, String key, String def) {
        return CommonUtils.getString(prefs, key, def);
    }

    public static boolean endsWith(String text, int count, String suffix) {
        return CommonUtils.endsWith(text, count, suffix);
    }

    /**
     * The encrypted person id of prefs; value (named valueName) must have been read and the id must be
     * there, or the missing one is named in a NullPointerException.
     */
    public static String idPerEnc(Object value, String valueName, UserPreferences prefs, String idName) {
        if (value == null) {
            throw new NullPointerException(valueName + " must not be null");
        }
        String id = prefs.getIdPerEnc();
        if (id == null) {
            throw new NullPointerException(idName + " must not be null");
        }
        return id;
    }
}
