package listeners;

/**
 * Hears whether an operation succeeded, or the server's error.
 */
public interface StatusListener {
    void onResult(boolean success);

    void onError(String message);
}
