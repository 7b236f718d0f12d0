package capture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * A request whose result is set from outside: completer finishes the future the caller waits on.
 */
public final class SettableRequest {

    public CallbackToFutureAdapter.Completer<Object> completer;

    public void set(Object value) {
        if (completer != null) {
            completer.set(value);
        }
    }

    public void setException(Throwable error) {
        if (completer != null) {
            completer.setException(error);
        }
    }
}
