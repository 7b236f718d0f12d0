package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks on background threads (a pool that grows as needed and reuses idle threads). */
public class BackgroundExecutor implements Executor {
    private final ExecutorService pool = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
