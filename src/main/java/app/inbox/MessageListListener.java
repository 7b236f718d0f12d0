package app.inbox;

import java.util.ArrayList;

/**
 * Receives one page of the mailbox (the messages), the server's error message, or that the session was
 * refused (HTTP 401).
 */
public interface MessageListListener {
    void onListLoaded(ArrayList<?> messages);

    void onError(String message);

    void onUnauthorized();
}
