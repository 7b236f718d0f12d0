/*
 * Passes debug, warning and error messages to the Android log through a single shared instance
 * returned by get().
 */
package logging;

import android.util.Log;

/**
 * Logger of the background-work component.
 */
public final class WorkLogger {

    /**
     * It is created when the class loads, so get() needs no locking.
     */
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
