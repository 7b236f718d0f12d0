package callbacks;

/**
 * Receives an error message to show or log.
 */
public interface MessageCallback {
    void onError(String error);
}
