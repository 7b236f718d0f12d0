/*
 * Moves a Single's result or error onto a given Scheduler. The upstream calls onSuccess or
 * onError, the outcome is parked in a field, and run() later replays it to the downstream on the
 * scheduler's thread.
 */
package app.rx.singles;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Holds the upstream Disposable itself, then replaces it with the Disposable returned by
 * scheduler.scheduleDirect(this) once a result arrives, so dispose() reaches whichever one is current.
 */
public final class ObserveOnSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {

    public final SingleObserver<? super T> downstream;

    public final Scheduler scheduler;

    public Throwable error;

    public T value;

    public ObserveOnSingleObserver(SingleObserver<? super T> downstream, Scheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // set returns false only when this holder is already disposed; it then disposes the new
        // upstream, and the downstream is never told of the subscription.
        if (DisposableHelper.set(this, d)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        // The value is written before scheduling so that run() reads it. replace swaps in the task
        // without disposing the finished upstream, and disposes the task at once if dispose()
        // already ran.
        this.value = t;
        DisposableHelper.replace(this, scheduler.scheduleDirect(this));
    }

    @Override
    public void onError(Throwable e) {
        this.error = e;
        DisposableHelper.replace(this, scheduler.scheduleDirect(this));
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void run() {
        // error is checked first, so a null error counts as success and even a null value is
        // passed on through onSuccess.
        Throwable ex = error;
        if (ex != null) {
            downstream.onError(ex);
        } else {
            downstream.onSuccess(value);
        }
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
