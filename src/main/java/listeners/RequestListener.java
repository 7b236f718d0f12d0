package listeners;

/**
 * Hears whether a request (a save, a page load) succeeded.
 */
public interface RequestListener {
    void onResult(boolean success);
}
