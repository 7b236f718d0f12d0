package app.rx.singles;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.concurrent.TimeUnit;

import disposables.DisposableHelper;
import reactive.disposable.Disposable;
import scheduling.Scheduler2;

public final class TimeoutSingle<T> extends Single<T> {

    public TimeoutSingle(Single<T> source, long timeout, TimeUnit unit, Scheduler2 fallbackScheduler) {
        this.source = source;
        this.timeout = timeout;
        this.unit = unit;
        this.fallbackScheduler = fallbackScheduler;
    }

    public final Single<T> source;

    public final Scheduler2 fallbackScheduler;

    public final TimeUnit unit;

    public final long timeout;

    @Override
    public final void c(SingleObserver<? super T> observer) {
        TimeoutSingleObserver<T> us = new TimeoutSingleObserver<>(observer, timeout, unit);
        // Downstream gets the observer before the timer is armed and before source is subscribed,
        // so disposing it reaches both.
        observer.m(us);
        // The timer is armed before source.b(us), so it already runs during a slow subscription.
        Disposable scheduler = fallbackScheduler.scheduleDirect(us, timeout, unit);
        DisposableHelper.replace(us.timer, scheduler);
        source.b(us);
    }
}
