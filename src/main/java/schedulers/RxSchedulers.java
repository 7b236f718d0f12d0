package schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The computation scheduler that request work of the scan screen runs on.
 */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    public static final Scheduler computation = Schedulers.computation();
}
