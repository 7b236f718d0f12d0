package concurrent;

import androidx.concurrent.futures.AbstractResolvableFuture;

import app.tasks.ListenableFutureB;

/**
 * A future completed from outside: with a value ({@link #set}), an error ({@link #setException})
 * or by cancelling it. Each returns false when the future was already done.
 */
public class Resolver extends AbstractResolvableFuture<Object> implements ListenableFutureB {

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable error) {
        return super.setException(error);
    }

    public boolean setCancelled() {
        return cancel(true);
    }
}
