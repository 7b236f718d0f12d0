package app.schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The worker scheduler that requests subscribe on: RxJava's io pool. */
public final class WorkerSchedulers {

    public static final Scheduler io = Schedulers.io();
    public static final Scheduler worker = io;
    public static final Scheduler scheduler = io;
    public static final Scheduler background = io;
    /** RxJava's computation pool, for the triage screens. */
    public static final Scheduler computation = Schedulers.computation();

    private WorkerSchedulers() {
    }
}
