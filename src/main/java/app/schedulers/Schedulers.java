package app.schedulers;

import D9.h_2;
import D9.i_2;
import D9.q_2;
import D9.u_2;

import java.util.Objects;

public abstract class Schedulers {
    public static final h_2 computation;
    public static final D9.d_2 io;
    public static final i_2 newThread;

    static {
        // This scheduler is only checked for null and is never stored in a field.
        try {
            q_2 checkedScheduler = NewThreadSchedulers.scheduler;
            Objects.requireNonNull(checkedScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable th) {
            // The result of E9.c_2.c is thrown, so any failure here fails the initialization of
            // Schedulers.
            throw E9.c_2.c(th);
        }
        try {
            D9.d_2 ioScheduler = IoSchedulers.scheduler;
            Objects.requireNonNull(ioScheduler, "Scheduler Supplier result can't be null");
            io = ioScheduler;
        } catch (Throwable th2) {
            throw E9.c_2.c(th2);
        }
        try {
            h_2 computationScheduler = ComputationSchedulers.scheduler;
            Objects.requireNonNull(computationScheduler, "Scheduler Supplier result can't be null");
            computation = computationScheduler;
        } catch (Throwable th3) {
            throw E9.c_2.c(th3);
        }
        // Reading this field initializes u_2 at this point.
        int i = u_2.b;
        try {
            // newThread is filled from SingleSchedulers.
            i_2 newThreadScheduler = SingleSchedulers.scheduler;
            Objects.requireNonNull(newThreadScheduler, "Scheduler Supplier result can't be null");
            newThread = newThreadScheduler;
        } catch (Throwable th4) {
            throw E9.c_2.c(th4);
        }
    }
}
