package threading;

import android.os.Looper;

/**
 * Thread checks.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /** Fails unless called on the main thread. */
    public static void ensureMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
