/*
 * Forwards every ListenableFutureB operation to a delegate future and carries a Resolver,
 * settable, that ChainingFuture uses to fail it. cancel and get can be overridden, while the
 * listener and state queries are final.
 */
package util.futures;

import app.dispatch3.ListDataSource;

import app.tasks.ListenableFutureB;

import barcode.BarcodeSink;

import concurrent.Resolver;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DelegatingFuture implements ListenableFutureB {
    public final ListenableFutureB delegate;
    /**
     * Null unless assigned; ChainingFuture checks it before each use.
     */
    public Resolver settable;

    public DelegatingFuture(ListenableFutureB delegate) {
        // Null check on the delegate.
        delegate.getClass();
        this.delegate = delegate;
    }

    public DelegatingFuture() {
        // The delegate is created from a BarcodeSink bound to this instance.
        this.delegate = ListDataSource.createFuture(new BarcodeSink(this, 11));
    }

    public static DelegatingFuture wrap(ListenableFutureB future) {
        // Returns an existing DelegatingFuture unchanged instead of wrapping it again.
        return future instanceof DelegatingFuture ? (DelegatingFuture) future : new DelegatingFuture(future);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        return this.delegate.cancel(mayInterrupt);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }
}
