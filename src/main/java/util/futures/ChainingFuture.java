/*
 * Runs a two-stage asynchronous chain. When the input future completes, run applies an
 * AsyncFunction to its value, and the returned future becomes the next stage, with failures set on
 * the inherited settable. run must be registered as a listener on the input future. get waits on
 * input, then the latch, then the next future. cancel hands its flag to run through cancelQueue.
 */
package util.futures;

import app.map.MapHelpers;

import app.tasks.ListenableFutureB;

import concurrent.Resolver;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ChainingFuture extends DelegatingFuture implements Runnable {
    /**
     * Holds at most one mayInterrupt flag. A successful cancel puts it, and run takes it when it
     * finds the chain cancelled after creating the next future.
     */
    public final LinkedBlockingQueue cancelQueue = new LinkedBlockingQueue<>(1);
    /**
     * Counted down in run's finally block, after nextFuture has been set or left null.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    /**
     * Both function and inputFuture are cleared when run ends, so the chain does not keep them
     * reachable.
     */
    public AsyncFunction function;
    public ListenableFutureB inputFuture;
    /**
     * Volatile because run writes it on the listener executor while cancel and get read it from
     * other threads.
     */
    public volatile ListenableFutureB nextFuture;

    public ChainingFuture(AsyncFunction asyncFunction, ListenableFutureB inputFuture) {
        this.function = asyncFunction;
        inputFuture.getClass();
        this.inputFuture = inputFuture;
    }

    /**
     * Blocks until an element is available, retrying after interrupts and restoring the thread's
     * interrupt flag before returning.
     */
    public static Object takeUninterruptibly(LinkedBlockingQueue queue) {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return queue.take();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final boolean cancel(boolean mayInterrupt) {
        // Returns early when the delegate refuses the cancel, so no flag is queued.
        if (!super.cancel(mayInterrupt)) {
            return false;
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    this.cancelQueue.put(mayInterrupt);
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        ListenableFutureB input = this.inputFuture;
        if (input != null) {
            input.cancel(mayInterrupt);
        }
        ListenableFutureB next = this.nextFuture;
        if (next != null) {
            next.cancel(mayInterrupt);
        }
        return true;
    }

    @Override
    public final Object get() {
        try {
            // Waits stage by stage so failures of the input or next future surface here;
            // sneakyThrow rethrows checked exceptions such as ExecutionException unwrapped.
            if (!super.isDone()) {
                ListenableFutureB input = this.inputFuture;
                if (input != null) {
                    input.get();
                }
                this.latch.await();
                ListenableFutureB next = this.nextFuture;
                if (next != null) {
                    next.get();
                }
            }
            return super.get();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!super.isDone()) {
            // Converts to nanoseconds so the budget can be reduced by System.nanoTime differences.
            // For example, 2 seconds becomes 2,000,000,000, and if the input takes 0.5 s the latch
            // gets 1,500,000,000.
            TimeUnit nanos = TimeUnit.NANOSECONDS;
            if (timeUnit != nanos) {
                timeout = nanos.convert(timeout, timeUnit);
                timeUnit = nanos;
            }
            ListenableFutureB input = this.inputFuture;
            if (input != null) {
                long start = System.nanoTime();
                input.get(timeout, timeUnit);
                timeout -= Math.max(0L, System.nanoTime() - start);
            }
            long latchStart = System.nanoTime();
            // A latch timeout throws TimeoutException. If run left nextFuture null, control falls
            // through to super.get with whatever remains of the budget.
            if (this.latch.await(timeout, timeUnit)) {
                timeout -= Math.max(0L, System.nanoTime() - latchStart);
                ListenableFutureB next = this.nextFuture;
                if (next != null) {
                    next.get(timeout, timeUnit);
                    return super.get(timeout, timeUnit);
                }
            } else {
                throw new TimeoutException();
            }
        }
        return super.get(timeout, timeUnit);
    }

    @Override
    public final void run() {
        try {
            Object input;
            try {
                // Never runs; only keeps the ExecutionException handler valid for the compiler.
                if (false) {
                    throw (ExecutionException) null;
                }
                // getUninterruptibly can throw ExecutionException without declaring it; its cause
                // becomes this future's failure.
                input = FutureUtils.getUninterruptibly(this.inputFuture);
            } catch (CancellationException e) {
                cancel(false);
                return;
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                Resolver settable = this.settable;
                if (settable != null) {
                    settable.setException(cause);
                }
                return;
            }
            // Exceptions thrown by apply are caught below and set as this future's failure.
            ListenableFutureB next = this.function.apply(input);
            this.nextFuture = next;
            // If cancel won the race, it has put or will put its flag, so take waits for it and
            // the next future is cancelled with the same interrupt choice.
            if (!super.isCancelled()) {
                next.addListener(new AssistanceCardListener(4, this, next, false), MapHelpers.getCoreInstance());
                return;
            }
            next.cancel((Boolean) takeUninterruptibly(this.cancelQueue));
            this.nextFuture = null;
        } catch (UndeclaredThrowableException e) {
            Throwable cause = e.getCause();
            Resolver settable = this.settable;
            if (settable != null) {
                settable.setException(cause);
            }
        } catch (Exception e) {
            Resolver settable = this.settable;
            if (settable != null) {
                settable.setException(e);
            }
        } catch (Error e) {
            Resolver settable = this.settable;
            if (settable != null) {
                settable.setException(e);
            }
        } finally {
            // Runs on every path, including early returns, so once run has been called get cannot
            // wait on the latch forever.
            this.function = null;
            this.inputFuture = null;
            this.latch.countDown();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
