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
}
