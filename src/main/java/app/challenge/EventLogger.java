package app.challenge;

import android.util.Log;

/**
 * Log of the 3-D Secure challenge flow: each error with its code and message.
 */
public final class EventLogger {
    private static final String TAG = "ChallengeFlow";
    private static EventLogger instance;

    private EventLogger() {
    }

    public static synchronized EventLogger getInstance() {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    public void logError(String code, String message, String detail) {
        Log.e(TAG, code + ":" + message + (detail == null ? "" : " " + detail));
    }
}
