package dialogs;

/**
 * Receives a request's outcome as a code (1 success, 0 failure).
 */
public interface ResultCallback {
    void handleResult(int result);
}
