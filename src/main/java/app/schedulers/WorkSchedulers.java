package app.schedulers;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * The scheduler the CAS screens run their requests on: RxJava's io pool.
 */
public final class WorkSchedulers {

    public static final Scheduler BACKGROUND = io.reactivex.rxjava3.schedulers.Schedulers.io();

    private WorkSchedulers() {
    }
}
