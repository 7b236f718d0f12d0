package schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Background scheduler that requests are subscribed on. */
public final class WorkerSchedulers {

    public static final Scheduler computation = Schedulers.computation();

    private WorkerSchedulers() {
    }
}
