package app.errors;

/**
 * Hears that an operation failed.
 */
public interface ErrorCallback {
    void onError(Throwable error);
}
