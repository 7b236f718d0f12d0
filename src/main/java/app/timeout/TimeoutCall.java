/*
 * Wraps a RequestCall as an Observable. On each subscription it executes a clone of the call
 * synchronously, emits the single response and then completes. The CallDisposable given to the
 * observer holds that clone, so disposing it sets a flag and cancels the call, and every emission
 * checks the flag first. Errors reach the observer only before termination and while the
 * subscription is not disposed; any other error goes to RxJavaPlugins.
 */
package app.timeout;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import net.renladex.CallResponse;
import net.renladex.RequestCall;

/**
 * Runs a copy of the call on subscription and emits its response, then completes. Disposing the
 * subscription cancels the call.
 */
public final class TimeoutCall extends Observable {
    public final RequestCall call;

    public TimeoutCall(RequestCall call) {
        this.call = call;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        // Each subscriber runs its own clone, so subscribing again never reuses the stored call.
        RequestCall running = call.clone();
        CallDisposable disposable = new CallDisposable(running);
        observer.onSubscribe(disposable);
        // The observer may dispose inside onSubscribe; in that case the call is never executed.
        if (disposable.isDisposed()) {
            return;
        }
        boolean terminated = false;
        try {
            CallResponse response = running.execute();
            if (!disposable.isDisposed()) {
                observer.onNext(response);
            }
            if (!disposable.isDisposed()) {
                // This is set before onComplete so that a throw from onComplete goes to
                // RxJavaPlugins instead of a second terminal onError.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            // Fatal errors such as VirtualMachineError are rethrown, not delivered.
            Exceptions.throwIfFatal(t);
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!disposable.isDisposed()) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    // If onError itself throws, both throwables go together to the global handler.
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }

    private static final class CallDisposable implements Disposable {
        private final RequestCall call;
        /**
         * The flag is volatile because dispose may run on a different thread from the one blocked
         * in execute.
         */
        private volatile boolean disposed;

        CallDisposable(RequestCall call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
