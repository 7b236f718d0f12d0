package callbacks;

/**
 * A request's outcome, reported by a Volley/JSON request helper. Implementers override what they
 * handle; the rest do nothing.
 * onRequestStart: the request went out (a progress dialog may show).
 * onDone: it finished without a result to hand on (or the session ended: 401).
 * onResult(result, detail): it succeeded; result is the server's text.
 * onNotificationChanged(requestType, title): a notification setting was saved.
 * onError(message): it failed; message is for the user or the log.
 */
public interface ActionListener {
    default void onRequestStart() {
    }

    default void onDone() {
    }

    default void onResult(String result, String detail) {
    }

    default void onNotificationChanged(String requestType, String title) {
    }

    default void onError(String message) {
    }
}
