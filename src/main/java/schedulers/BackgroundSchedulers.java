package schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The scheduler requests subscribe on: RxJava's io pool.
 */
public final class BackgroundSchedulers {

    public static final Scheduler io = Schedulers.io();

    private BackgroundSchedulers() {
    }
}
