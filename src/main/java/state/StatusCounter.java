package state;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread-safe counter of pending status changes, starting at the given value.
 */
public final class StatusCounter extends AtomicInteger {

    public StatusCounter(int initial) {
        super(initial);
    }
}
