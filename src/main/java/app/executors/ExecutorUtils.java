package app.executors;

import java.util.concurrent.Executor;

/**
 * Common executors.
 */
public final class ExecutorUtils {

    private static final Executor DIRECT = Runnable::run;

    private ExecutorUtils() {
    }

    /** Runs each task at once on the calling thread. */
    public static Executor directExecutor() {
        return DIRECT;
    }
}
