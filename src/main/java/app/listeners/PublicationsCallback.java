package app.listeners;

import java.util.ArrayList;

/**
 * Receives the publications of a date range, the server's error message, or that the session was refused
 * (HTTP 401).
 */
public interface PublicationsCallback {
    void onSuccess(ArrayList<?> publications);

    void onError(String message);

    void onUnauthorized();
}
