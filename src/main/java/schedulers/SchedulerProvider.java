package schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The Rx schedulers the screens use: results are observed on the Android main thread, work runs
 * on the io (or computation) pool. Every other SchedulerProvider name in the program points here.
 */
public final class SchedulerProvider {

    /** The io pool, for network and disk work. */
    public static final Scheduler io = Schedulers.io();

    private SchedulerProvider() {
    }

    /** The Android main thread. */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler main() {
        return mainThread();
    }

    public static Scheduler ui() {
        return mainThread();
    }

    public static Scheduler uiScheduler() {
        return mainThread();
    }

    public static Scheduler scheduler() {
        return mainThread();
    }

    public static Scheduler provide() {
        return mainThread();
    }

    public static Scheduler get() {
        return mainThread();
    }

    public static Scheduler observeScheduler() {
        return mainThread();
    }

    /** The computation pool, for CPU-bound work. */
    public static Scheduler computation() {
        return Schedulers.computation();
    }
}
