package callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * An output surface of a camera processing step; closing it completes closeCompleter's future.
 */
public final class SurfaceOutput {

    public CallbackToFutureAdapter.Completer<Object> closeCompleter;
    private boolean closed;

    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        if (closeCompleter != null) {
            closeCompleter.set(null);
        }
    }
}
