package admin.callbacks;

/** Receives a request's failure: the server's message, or that the session was refused (HTTP 401). */
public interface ErrorCallback {
    void onError(String message);

    void onUnauthorized();
}
