/*
 * Subscribes two consumers to an Observable: items go to the first, an error goes to the second,
 * and the object itself, as an AtomicReference, holds the upstream Disposable. After a terminal
 * event or dispose the reference holds DISPOSED. From then on later events do nothing, and errors
 * go to AppUtils.reportError instead.
 */
package app.rx;

import app.callback2.PathResultListener;
import app.callback2.SettingsJson;
import app.util4.AppUtils;

import common.AppUtil;

import consumers.DateSelectionListener;

import app.functions.RxDefaults;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.exceptions.CompositeException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;

public final class CallbackObserver extends AtomicReference implements Observer, Disposable {
    public final SettingsJson onCompleteAction;
    public final Consumer onErrorConsumer;
    public final Consumer onNextConsumer;
    public final PathResultListener onSubscribeConsumer;

    /**
     * The completion and subscription hooks are fixed to the RxDefaults placeholders.
     */
    public CallbackObserver(Consumer dateSelectionListener, Consumer dateSelectionListener2) {
        super();
        this.onNextConsumer = dateSelectionListener;
        this.onErrorConsumer = dateSelectionListener2;
        this.onCompleteAction = RxDefaults.EMPTY_ACTION;
        this.onSubscribeConsumer = RxDefaults.EMPTY_CONSUMER;
    }

    @Override // reactive.disposable.Disposable
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onComplete() {
        if (isDisposed()) {
            return;
        }
        // Marking the observer disposed before running the hook means a re-entrant or late event
        // finds it already finished.
        lazySet(DisposableHelper.DISPOSED);
        try {
            this.onCompleteAction.getClass();
        } catch (Throwable th) {
            AppUtil.throwIfFatal(th);
            AppUtils.reportError(th);
        }
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onError(Throwable th) {
        if (isDisposed()) {
            // An error that arrives after termination is not dropped; it goes to the global
            // reporter.
            AppUtils.reportError(th);
            return;
        }
        lazySet(DisposableHelper.DISPOSED);
        try {
            this.onErrorConsumer.accept(th);
        } catch (Throwable th2) {
            AppUtil.throwIfFatal(th2);
            // Both the stream's error and the consumer's own failure are kept together in one
            // CompositeException.
            AppUtils.reportError(new CompositeException(th, th2));
        }
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onNext(Object obj) {
        if (isDisposed()) {
            return;
        }
        try {
            this.onNextConsumer.accept(obj);
        } catch (Throwable th) {
            AppUtil.throwIfFatal(th);
            ((Disposable) get()).dispose();
            onError(th);
        }
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onSubscribe(Disposable disposable) {
        // setOnce stores only the first Disposable; on a repeated onSubscribe the new Disposable
        // is disposed instead of replacing the stored one.
        if (DisposableHelper.setOnce(this, disposable)) {
            try {
                this.onSubscribeConsumer.getClass();
            } catch (Throwable th) {
                AppUtil.throwIfFatal(th);
                disposable.dispose();
                onError(th);
            }
        }
    }

    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
