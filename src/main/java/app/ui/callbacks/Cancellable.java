package app.ui.callbacks;

import java.util.ArrayList;

/**
 * Receives the publication summary of each child (unread counts by type), the server's error
 * message, or that the session was refused (HTTP 401).
 */
public interface Cancellable {
    void onChildrenLoaded(ArrayList<?> children);

    void onError(String message);

    void onUnauthorized();
}
