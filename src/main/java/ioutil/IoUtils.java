package ioutil;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing helpers for streams.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /** Closes the stream if there is one; a failure is only logged with the given message. */
    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", message, e);
        }
    }
}
