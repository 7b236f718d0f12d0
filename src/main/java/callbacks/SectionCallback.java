package callbacks;

/**
 * Receives the error message of a failed list load.
 */
public interface SectionCallback {
    void onError(String message);
}
