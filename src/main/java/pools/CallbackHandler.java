package pools;

import java.util.ArrayDeque;

/**
 * A small pool of reusable objects: pool holds the spare ones, at most capacity of them.
 */
public final class CallbackHandler {

    public final ArrayDeque<Object> pool = new ArrayDeque<>();
    public final int capacity;

    public CallbackHandler(int capacity) {
        this.capacity = capacity;
    }

    public Object obtain() {
        synchronized (pool) {
            return pool.poll();
        }
    }

    public void recycle(Object item) {
        synchronized (pool) {
            if (pool.size() < capacity) {
                pool.offer(item);
            }
        }
    }
}
