package api;

/**
 * Told when a request it started failed.
 */
public interface Cancellable {

    void onError(Throwable throwable);
}
