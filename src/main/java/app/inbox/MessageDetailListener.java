package app.inbox;

import pe.telbevio.tools.constructors.Message;

/**
 * Receives one message with its recipients and files, the server's error message, or that the session was
 * refused (HTTP 401).
 */
public interface MessageDetailListener {
    void onResult(Message message);

    void onError(String message);

    void onUnauthorized();
}
