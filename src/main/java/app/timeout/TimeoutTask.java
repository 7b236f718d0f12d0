package app.timeout;

/** Scheduled after each item: when it runs, tells the parent the item at index timed out. */
public final class TimeoutTask implements Runnable {
    public final long index;
    public final TimeoutListener parent;

    public TimeoutTask(long index, TimeoutListener parent) {
        this.index = index;
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.onTimeout(index);
    }
}
