package callback;

/**
 * An upload or request listener (listeners.ActionListener) whose refused-session method is named
 * onSessionExpired.
 */
public interface ActionListener extends listeners.ActionListener {

    /** The server rejected the session (HTTP 401). */
    default void onSessionExpired() {
        onError("Unauthorized");
    }

    @Override
    default void onUnauthorized() {
        onSessionExpired();
    }

    /** The request succeeded with the server's message (the name the conduct save's reader calls): onSuccess. */
    default void onResult(String message, String extra) {
        onSuccess(message, extra);
    }
}
