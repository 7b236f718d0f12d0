/*
 * Sits between an upstream and a downstream Observer. It hands the upstream Disposable to a
 * consumer first, then passes itself down as the Disposable and forwards items and terminal
 * events. The upstream field also serves as state: once it holds DISPOSED, further completion or
 * dispose calls do nothing and errors go to the global reporter. Disposing from downstream runs
 * the completion hook before cancelling upstream.
 */
package app.rx;

import app.callback2.SettingsJson;
import app.util4.AppUtils;

import common.AppUtil;

import consumers.DateSelectionListener;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

public final class PassThroughObserver implements Observer, Disposable {
    public final SettingsJson onCompleteAction;
    public final DateSelectionListener consumer;
    public final Observer downstream;
    public Disposable upstream;

    public PassThroughObserver(Observer observer, DateSelectionListener dateSelectionListener, SettingsJson settingsJson) {
        this.downstream = observer;
        this.consumer = dateSelectionListener;
        this.onCompleteAction = settingsJson;
    }

    @Override // reactive.disposable.Disposable
    public final void dispose() {
        // The current upstream is read before it is overwritten, so the real subscription can
        // still be cancelled afterwards.
        Disposable disposable = this.upstream;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        if (disposable == disposableHelper) {
            return;
        }
        this.upstream = disposableHelper;
        try {
            this.onCompleteAction.getClass();
        } catch (Throwable th) {
            AppUtil.throwIfFatal(th);
            AppUtils.reportError(th);
        }
        disposable.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream == DisposableHelper.DISPOSED;
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onComplete() {
        Disposable disposable = this.upstream;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        if (disposable == disposableHelper) {
            return;
        }
        this.upstream = disposableHelper;
        this.downstream.onComplete();
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onError(Throwable th) {
        Disposable disposable = this.upstream;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        if (disposable == disposableHelper) {
            AppUtils.reportError(th);
        } else {
            this.upstream = disposableHelper;
            this.downstream.onError(th);
        }
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onNext(Object obj) {
        // Items pass straight through, with no disposed check.
        this.downstream.onNext(obj);
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onSubscribe(Disposable disposable) {
        Observer observer = this.downstream;
        try {
            // The consumer sees the upstream Disposable before the downstream learns of any
            // subscription.
            this.consumer.accept(disposable);
        } catch (Throwable th) {
            AppUtil.throwIfFatal(th);
            disposable.dispose();
            // When the consumer fails, the downstream still gets an onSubscribe, with
            // EmptyDisposable, before onError, which keeps the order observers expect.
            this.upstream = DisposableHelper.DISPOSED;
            observer.onSubscribe(EmptyDisposable.INSTANCE);
            observer.onError(th);
            return;
        }
        // validate rejects a second subscription when one is already stored, so only the first
        // upstream is kept and passed down.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            observer.onSubscribe(this);
        }
    }
}
