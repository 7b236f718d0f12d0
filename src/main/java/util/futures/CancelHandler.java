package util.futures;

import app.tasks.ListenableFutureB;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * A future that is done from the start with value (FutureUtils.immediateFuture): it cannot be
 * cancelled, get returns value at once and each listener runs at once on its executor. NULL_FUTURE
 * is the one that holds null.
 */
public final class CancelHandler implements ListenableFutureB {
    public static final CancelHandler NULL_FUTURE = new CancelHandler(null, 0);

    public final Object value;
    public final int kind;

    public CancelHandler(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        listener.getClass();
        executor.getClass();
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        unit.getClass();
        return value;
    }

    @Override
    public String toString() {
        return super.toString() + "[status=SUCCESS, result=[" + value + "]]";
    }
}
