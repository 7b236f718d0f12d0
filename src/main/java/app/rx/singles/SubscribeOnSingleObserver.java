/*
 * Runs the subscription to a source Single as a Runnable, so whichever thread executes run() is
 * the one that calls source.subscribe. Success and error pass straight through to the downstream
 * on whatever thread the source signals on. The object holds the upstream Disposable itself and
 * the scheduled work in task, and dispose() cancels both.
 */
package app.rx.singles;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.disposables.Disposable;
import reactive.disposable.RunnableDisposable;

public final class SubscribeOnSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {

    public final RunnableDisposable task;

    public final SingleObserver<? super T> downstream;

    public final Single<T> source;

    public SubscribeOnSingleObserver(SingleObserver<? super T> downstream, Single<T> source) {
        this.downstream = downstream;
        this.source = source;
        this.task = new RunnableDisposable();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Keeps the source's Disposable so dispose() can reach it; if dispose() already ran, set
        // disposes it at once.
        DisposableHelper.set(this, d);
    }

    @Override
    public void onSuccess(T t) {
        downstream.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        task.dispose();
    }

    @Override
    public void run() {
        source.subscribe(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
