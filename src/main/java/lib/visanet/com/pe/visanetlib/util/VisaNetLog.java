package lib.visanet.com.pe.visanetlib.util;

import android.util.Log;

/**
 * The payment SDK's log, written under one tag.
 */
public final class VisaNetLog {
    private static final String TAG = "VisaNetLib";

    private VisaNetLog() {}

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
