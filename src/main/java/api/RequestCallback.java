package api;

import java.util.ArrayList;

import app.inbox.MessageListListener;

/**
 * Receives one page of a list request (e.g. the mailbox), the server's error message, or that the
 * session was refused (HTTP 401). The page arrives as onLoaded.
 */
public interface RequestCallback extends MessageListListener {

    void onLoaded(ArrayList<?> list);

    @Override
    default void onListLoaded(ArrayList<?> messages) {
        onLoaded(messages);
    }
}
