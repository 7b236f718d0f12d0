package callbacks;

/** Told when a piece of work starts and when it has finished. */
public interface Cancellable {
    void onStarted();

    void onFinished();
}
