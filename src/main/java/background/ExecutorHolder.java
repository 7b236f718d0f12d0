package background;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Owns the worker threads of a component: workers.executor runs its background jobs.
 */
public final class ExecutorHolder {

    /** A named pool of worker threads. */
    public static final class Workers {
        public final ExecutorService executor;

        public Workers(ExecutorService executor) {
            this.executor = executor;
        }
    }

    public final Workers workers;

    public ExecutorHolder() {
        this(Executors.newSingleThreadExecutor());
    }

    public ExecutorHolder(ExecutorService executor) {
        this.workers = new Workers(executor);
    }
}
