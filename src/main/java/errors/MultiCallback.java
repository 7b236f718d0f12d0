package errors;

/**
 * Receives the error of a request.
 */
public interface MultiCallback {
    void onError(Throwable error);
}
