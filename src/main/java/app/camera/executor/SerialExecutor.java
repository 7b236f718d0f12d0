/*
 * Queues tasks and passes them to the wrapped executor one at a time; each task's wrapper
 * schedules the next when it ends, so submission order is kept.
 */
package app.camera.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the tasks given to it one after another, in order, on the underlying executor.
 */
public final class SerialExecutor implements Executor {

    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.offer(() -> {
            try {
                task.run();
            } finally {
                // Runs in finally so a task that throws still starts the next one.
                scheduleNext();
            }
        });
        // Only starts a chain when idle; otherwise the running wrapper picks this task up.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
