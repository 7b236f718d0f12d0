package listeners;

/**
 * Hears that a request failed.
 */
public interface ErrorListener {
    void onError(Throwable error);
}
