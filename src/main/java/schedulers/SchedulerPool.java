package schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The background scheduler that requests subscribe on: RxJava's io pool. */
public final class SchedulerPool {

    public static final Scheduler background = Schedulers.io();
    public static final Scheduler backgroundScheduler = background;
    public static final Scheduler back = background;
    /** The computation pool, for CPU-bound work. */
    public static final Scheduler computation = Schedulers.computation();

    private SchedulerPool() {
    }
}
