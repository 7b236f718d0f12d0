/*
 * Holds one outcome: a value, a failure or a cancellation. Whichever of set, setException or
 * cancel reaches complete first fixes it. Blocked get calls wait on the object's monitor and are
 * woken by complete. Listeners added before completion are queued and handed to their executors
 * when complete runs; those added after are handed over at once.
 */
package util.futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.tasks.PendingFuture;

/**
 * A future completed from outside with set, setException or cancel; listeners run once it is done.
 */
public class SettableFuture<V> implements PendingFuture<V> {

    /**
     * Guarded by this. It holds only listeners added before completion, and complete empties it.
     */
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private V value;
    private Throwable failure;

    public boolean set(V result) {
        return complete(result, null, false);
    }

    public boolean setException(Throwable error) {
        return complete(null, error, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored; cancelling only records the outcome.
        return complete(null, null, true);
    }

    /**
     * Listeners are copied and cleared inside the lock but run after it. A listener that calls
     * back into this future or blocks then does not hold the monitor, and each one runs once.
     */
    private boolean complete(V result, Throwable error, boolean cancel) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            cancelled = cancel;
            value = result;
            failure = error;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        boolean now;
        synchronized (this) {
            // Reading done under the same lock as complete means a listener is either queued
            // before the copy or sees done and is handed over here; it is never lost.
            now = done;
            if (!now) {
                listeners.add(task);
            }
        }
        if (now) {
            task.run();
        }
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, so each wakeup waits only the time left. A timeout of zero
        // throws at once unless the future is already done.
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private V result() throws ExecutionException {
        // The checks run in this order: cancellation, then a failure wrapped in
        // ExecutionException, then the value, which may be null.
        if (cancelled) {
            throw new CancellationException("Future was cancelled");
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
