package diskcache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A per-key disk cache lock with the number of threads that want it.
 */
public final class WriteLock {

    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
