package callbacks;

import android.util.Log;

/**
 * Receives the outcome of a request or a dialog: the result, or an error (a server message or a
 * failure), or that the session is no longer valid. Only onSuccess must be implemented; an
 * implementer that does not handle errors gets them logged. Every other ResultCallback name in
 * the program (except the class app.callback.ResultCallback) points here.
 */
public interface ResultCallback {

    /** The request or dialog finished with result (a parsed object, a list, true, or null). */
    void onSuccess(Object result);

    /** The server answered with an error message, or the answer could not be read. */
    default void onError(String message) {
        Log.w("ResultCallback", "Unhandled error: " + message);
    }

    /** The request failed; handled as an error message by default. */
    default void onError(Throwable error) {
        onError(String.valueOf(error));
    }

    /** The server rejected the session (HTTP 401); handled as onSessionExpired by default. */
    default void onUnauthorized() {
        onSessionExpired();
    }

    /** The session expired (the name some callbacks give to onUnauthorized); handled as onLogout by default. */
    default void onSessionExpired() {
        onLogout();
    }

    /** The user has to sign in again (another name for onUnauthorized); an error message by default. */
    default void onLogout() {
        onError("Unauthorized");
    }

    /** The work behind the callback ended (after onSuccess or onError). */
    default void onComplete() {
        onFinish();
    }

    /** The same end of the work, under the name some callbacks give it. */
    default void onFinish() {
    }

    /**
     * An attachment of type "_INFO" was taken off an attachment list. Only a listener that keeps
     * its own record of such files acts on it.
     */
    default void onInfoFileRemoved(Object file) {
    }
}
