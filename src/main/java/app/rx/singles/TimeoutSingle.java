/*
 * Makes a Single fail with a TimeoutException when the source gives no result within timeout units
 * of unit, counted on fallbackScheduler. subscribeActual gives the downstream a
 * TimeoutSingleObserver, then schedules that observer's run() as the timer. It stores the timer in
 * the observer's timer field and only then subscribes to the source.
 */
package app.rx.singles;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Scheduler;

public final class TimeoutSingle<T> extends Single<T> {

    public TimeoutSingle(Single<T> source, long timeout, TimeUnit unit, Scheduler fallbackScheduler) {
        this.source = source;
        this.timeout = timeout;
        this.unit = unit;
        this.fallbackScheduler = fallbackScheduler;
    }

    public final Single<T> source;

    public final Scheduler fallbackScheduler;

    public final TimeUnit unit;

    public final long timeout;

    @Override
    protected final void subscribeActual(SingleObserver<? super T> observer) {
        TimeoutSingleObserver<T> us = new TimeoutSingleObserver<>(observer, timeout, unit);
        observer.onSubscribe(us);
        // The timer is armed before source.subscribe(us), so it already runs during a slow subscription.
        Disposable scheduler = fallbackScheduler.scheduleDirect(us, timeout, unit);
        // Storing the timer lets a success, an error or dispose() cancel it; if the observer was
        // already disposed, replace disposes the timer immediately.
        DisposableHelper.replace(us.timer, scheduler);
        source.subscribe(us);
    }
}
