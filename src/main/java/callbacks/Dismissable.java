package callbacks;

import java.util.ArrayList;

/**
 * Receives a loaded list.
 */
public interface Dismissable {
    void onListLoaded(ArrayList<?> list);

    /** The list could not be loaded: the server's message or the failure's text. */
    default void onError(String message) {
        android.util.Log.e("Dismissable", String.valueOf(message));
    }

    /** The server refused the session (HTTP 401). */
    default void onUnauthorized() {
        onError("Unauthorized");
    }
}
