package tasks;

/**
 * A running task that can be asked to stop: the login screen cancels its pending request through
 * this when it is destroyed.
 */
public interface Cancellable {

    boolean isCancelled();

    void cancel();
}
