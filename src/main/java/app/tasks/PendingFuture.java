package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A result that will be available later, with listeners run once it is done.
 */
public interface PendingFuture<V> extends Future<V> {

    /** Runs the listener on the executor once this future is done (at once if it already is). */
    void addListener(Runnable listener, Executor executor);

    /** The future listeners are attached to: this one unless it wraps another. */
    default PendingFuture<V> getDelegate() {
        return this;
    }
}
