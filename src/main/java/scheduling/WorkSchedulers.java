package scheduling;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The scheduler that parses the school server's answers off the main thread (RxJava's
 * computation pool).
 */
public final class WorkSchedulers {
    public static final Scheduler computation = Schedulers.computation();

    private WorkSchedulers() {
    }
}
