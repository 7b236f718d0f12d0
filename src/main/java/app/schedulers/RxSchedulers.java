package app.schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Scheduler that network calls are subscribed on, off the main thread. */
public final class RxSchedulers {

    public static final Scheduler background = Schedulers.io();

    private RxSchedulers() {
    }
}
