package app.listeners;

/**
 * Receives the outcome of a request that only succeeds or fails: the server's Exito flag, the error message,
 * or that the session was refused (HTTP 401).
 */
public interface OutcomeListener {
    void onSuccess(boolean success);

    void onError(String message);

    void onUnauthorized();
}
