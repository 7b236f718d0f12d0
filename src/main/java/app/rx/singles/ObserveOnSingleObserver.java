package app.rx.singles;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.concurrent.atomic.AtomicReference;

import disposables.DisposableHelper;
import reactive.disposable.Disposable;

/**
 * Holds the upstream Disposable itself, then replaces it with the Disposable returned by
 * scheduler.b(this) once a result arrives, so dispose() reaches whichever one is current.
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
    public void m(Disposable d) {
        // Downstream is handed this wrapper only when set returns true.
        if (DisposableHelper.set(this, d)) {
            downstream.m(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        // Value or error is stored before the scheduler call so run() can read it. run() sends the
        // error when it is non-null, and otherwise sends the value, even a null one.
        this.value = t;
        DisposableHelper.replace(this, scheduler.b(this));
    }

    @Override
    public void onError(Throwable e) {
        this.error = e;
        DisposableHelper.replace(this, scheduler.b(this));
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void run() {
        Throwable ex = error;
        if (ex != null) {
            downstream.onError(ex);
        } else {
            downstream.onSuccess(value);
        }
    }
}
