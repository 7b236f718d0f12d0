/*
 * Completes a resolver from a source future in one of two modes and returns a description naming
 * the source. Mode 0 runs a TaskRunnable on the core executor when the source finishes. Any other
 * mode forwards the result through propagateTo with cancellation propagation off.
 */
package util.futures;

import app.attendance.TaskRunnable;

import app.map.MapHelpers;

import app.tasks.ListenableFutureB;

import concurrent.FutureListener;

import concurrent.Resolver;

import executors.SingletonHolderA;

public final class FutureTransformer implements FutureListener {
    public final int mode;
    public final ListenableFutureB future;

    public FutureTransformer(ListenableFutureB listenableFutureB, int mode) {
        this.mode = mode;
        this.future = listenableFutureB;
    }

    @Override
    public final Object resolve(Resolver resolver) {
        switch (this.mode) {
            case 0:
                this.future.addListener(new TaskRunnable(resolver, 16), MapHelpers.getCoreInstance());
                return "transformVoidFuture [" + this.future + "]";
            default:
                SingletonHolderA coreInstance = MapHelpers.getCoreInstance();
                FutureUtils.propagateTo(false, this.future, resolver, coreInstance);
                return "nonCancellationPropagating[" + this.future + "]";
        }
    }
}
