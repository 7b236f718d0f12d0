package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A pool of threads (startup.Bootstrap builds one of three), made when the first task comes; its
 * threads are daemons, so they never keep the process alive.
 */
public final class ThreadPoolFactory implements Executor {
    public final int threads;
    private ExecutorService pool;

    public ThreadPoolFactory(int threads) {
        this.threads = threads;
    }

    @Override
    public synchronized void execute(Runnable command) {
        if (pool == null) {
            pool = Executors.newFixedThreadPool(threads, runnable -> {
                Thread thread = new Thread(runnable, "ThreadPoolFactory");
                thread.setDaemon(true);
                return thread;
            });
        }
        pool.execute(command);
    }
}
