package schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Schedulers that requests run on: server requests and local loads both use the I/O pool.
 */
public final class AppSchedulers {
    private AppSchedulers() {
    }

    public static final Scheduler requestScheduler = Schedulers.io();
    public static final Scheduler loadScheduler = Schedulers.io();
}
