package listeners;

/**
 * Receives the outcome of a file upload or a mail action: two values (e.g. the uploaded file's
 * path and name), an error message, the end of the work, or a rejected session.
 */
public interface ActionListener {

    /** The server answered with an error message, or the answer could not be read. */
    void onError(String message);

    /** The action succeeded; the two values its answer carried. */
    default void onSuccess(String value, String extra) {
    }

    /** The work ended; a progress indicator can go. */
    default void onFinish() {
    }

    /** The server rejected the session (HTTP 401). */
    default void onUnauthorized() {
        onError("Unauthorized");
    }

    /** The upload answered with the stored file (path and name). */
    default void onFiles(String value, String extra) throws java.io.IOException {
        onSuccess(value, extra);
    }

    default void hideProgress() {
        onFinish();
    }

    /** A screen this one launched has returned (SiaNetActivity's launcher); nothing by default. */
    default void onAction() {
    }
}
