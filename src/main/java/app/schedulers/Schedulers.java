/*
 * Sets up the shared RxJava schedulers once, in the static initializer, in this order: new-thread,
 * io, computation, trampoline, single. Reading each holder's field triggers that holder's own
 * initialization, and each result is null-checked. A failure at any step stops the rest and fails
 * the initialization of Schedulers, so later uses of this class fail too.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

import java.util.Objects;

public abstract class Schedulers {
    /**
     * NoteSaveCallback subscribes its note request on this scheduler.
     */
    public static final ComputationScheduler computation;
    public static final io.reactivex.rxjava3.internal.schedulers.IoScheduler io;
    /**
     * Holds the SingleScheduler from SingleSchedulers; no field here holds a NewThreadScheduler.
     */
    public static final SingleScheduler newThread;

    static {
        try {
            // First access creates the NewThreadScheduler. It is only checked for null and then
            // dropped.
            NewThreadScheduler checkedScheduler = NewThreadSchedulers.scheduler;
            Objects.requireNonNull(checkedScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable th) {
            // The result of wrapOrThrow is thrown, so any failure here fails the initialization of
            // Schedulers.
            throw ExceptionHelper.wrapOrThrow(th);
        }
        try {
            io.reactivex.rxjava3.internal.schedulers.IoScheduler ioScheduler = IoSchedulers.scheduler;
            Objects.requireNonNull(ioScheduler, "Scheduler Supplier result can't be null");
            io = ioScheduler;
        } catch (Throwable th2) {
            throw ExceptionHelper.wrapOrThrow(th2);
        }
        try {
            ComputationScheduler computationScheduler = ComputationSchedulers.scheduler;
            Objects.requireNonNull(computationScheduler, "Scheduler Supplier result can't be null");
            computation = computationScheduler;
        } catch (Throwable th3) {
            throw ExceptionHelper.wrapOrThrow(th3);
        }
        // This call initializes TrampolineScheduler at this point.
        TrampolineScheduler.instance();
        try {
            // Read last, so the single scheduler is created only after the io and computation
            // fields are set.
            SingleScheduler newThreadScheduler = SingleSchedulers.scheduler;
            Objects.requireNonNull(newThreadScheduler, "Scheduler Supplier result can't be null");
            newThread = newThreadScheduler;
        } catch (Throwable th4) {
            throw ExceptionHelper.wrapOrThrow(th4);
        }
    }
}
