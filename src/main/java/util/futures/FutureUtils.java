/*
 * Static helpers for ListenableFutureB: blocking retrieval that rides out interrupts, immediate
 * values, forwarding a result into a Resolver, and chaining through an AsyncFunction.
 */
package util.futures;

import app.dispatch3.ListDataSource;

import app.handlers.CallbackHandler;

import app.map.MapHelpers;

import app.task.WorkshopEnrollmentActivity;

import app.tasks.ListenableFutureB;

import checks.FormatUtils;

import concurrent.Resolver;

import executors.SingletonHolderA;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class FutureUtils {
    public static Object getDone(ListenableFutureB future) {
        boolean isDone = future.isDone();
        // Fails through checkState while the future is still pending, before any blocking get.
        FormatUtils.checkState("Future was expected to be done, " + future, isDone);
        return getUninterruptibly(future);
    }

    /**
     * Retries get after each interrupt and restores the interrupt flag on exit; ExecutionException
     * and CancellationException escape undeclared through sneakyThrow.
     */
    public static Object getUninterruptibly(Future future) {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static CancelHandler immediateFuture(Object value) {
        // A null value maps to the shared NULL_FUTURE constant.
        return value == null ? CancelHandler.NULL_FUTURE : new CancelHandler(value, 0);
    }

    public static ListenableFutureB nonCancellationPropagating(ListenableFutureB future) {
        future.getClass();
        // A done future is returned itself. Otherwise, a FutureTransformer in mode 1 forwards its
        // result without forwarding cancellation.
        return future.isDone() ? future : ListDataSource.createFuture(new FutureTransformer(future, 1));
    }

    public static void propagateTo(boolean propagateCancellation, ListenableFutureB future, Resolver resolver, SingletonHolderA executor) {
        future.getClass();
        resolver.getClass();
        executor.getClass();
        CallbackHandler handler = new CallbackHandler(resolver, 14);
        // Completion of future is forwarded to the resolver on the given executor. Only when
        // propagateCancellation is true is a second listener, holding the source future, attached
        // to the resolver.
        future.addListener(new AssistanceCardListener(0, future, handler), executor);
        if (propagateCancellation) {
            resolver.addListener(new WorkshopEnrollmentActivity(future, 7), MapHelpers.getCoreInstance());
        }
    }

    public static ChainingFuture chain(ListenableFutureB future, AsyncFunction asyncFunction, Executor executor) {
        // The ChainingFuture is registered as the input's listener, so its run executes on
        // executor once future completes.
        ChainingFuture chainingFuture = new ChainingFuture(asyncFunction, future);
        future.addListener(chainingFuture, executor);
        return chainingFuture;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
