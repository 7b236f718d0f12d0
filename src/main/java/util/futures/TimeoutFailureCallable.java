/*
 * When called, fails a settable with a TimeoutException naming the watched future and the
 * millisecond limit, and returns whatever setException returns.
 */
package util.futures;

import app.tasks.ListenableFutureB;

import concurrent.Resolver;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

public final class TimeoutFailureCallable implements Callable {
    public final Resolver settable;
    public final ListenableFutureB future;
    public final long timeoutMillis;

    public TimeoutFailureCallable(Resolver settable, ListenableFutureB future, long timeoutMillis) {
        this.settable = settable;
        this.future = future;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object call() {
        // The message only records timeoutMillis; this method does not check whether the future
        // actually finished.
        TimeoutException exception = new TimeoutException("Future[" + this.future + "] is not done within " + this.timeoutMillis + " ms.");
        return this.settable.setException(exception);
    }
}
