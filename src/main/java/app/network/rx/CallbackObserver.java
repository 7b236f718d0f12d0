/*
 * Relays one HTTP call's outcome to an Observer and lets that Observer cancel the call. A response
 * is sent as onNext followed by onComplete, and a failure as onError. Disposing marks the relay
 * and cancels the underlying call.
 */
package app.network.rx;

import net.renladex.CallResponse;
import net.renladex.HttpCall;
import net.renladex.HttpCallback;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;
import reactive.exceptions.CombinedException;
import reactive.plugins.RxPlugins;

import app.errors.AppUtil;

public final class CallbackObserver implements Disposable, HttpCallback {

    public final HttpCall call;
    public final Observer downstream;
    public boolean hasResponded = false;
    public volatile boolean disposed;

    public CallbackObserver(HttpCall call, Observer downstream) {
        this.call = call;
        this.downstream = downstream;
    }

    @Override
    public final void dispose() {
        disposed = true;
        call.cancel();
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void onFailure(HttpCall failedCall, Throwable th) {
        // A canceled call is taken as disposed, so its failure is dropped rather than reported.
        if (failedCall.isCanceled()) return;

        try {
            downstream.onError(th);
        } catch (Throwable throwable3) {
            AppUtil.throwIfFatal(throwable3);
            // When onError itself throws, both errors are reported together to RxPlugins.
            RxPlugins.onError(new CombinedException(th, throwable3));
        }
    }

    @Override
    public final void onResponse(HttpCall respondedCall, CallResponse response) {
        if (disposed) {
            return;
        }

        try {
            downstream.onNext(response);

            if (!disposed) {
                // Set before onComplete so that an exception thrown by onComplete goes to
                // RxPlugins instead of producing a second terminal onError.
                hasResponded = true;
                downstream.onComplete();
            }
        } catch (Throwable throwable2) {
            AppUtil.throwIfFatal(throwable2);
            if (hasResponded) {
                RxPlugins.onError(throwable2);
            } else if (!disposed) {
                try {
                    downstream.onError(throwable2);
                } catch (Throwable throwable3) {
                    AppUtil.throwIfFatal(throwable3);
                    RxPlugins.onError(new CombinedException(throwable2, throwable3));
                }
            }
        }
    }
}
