package app.listeners;

import java.util.ArrayList;

/**
 * Receives the attendance types, the server's error message, or that the session was refused (HTTP
 * 401).
 */
public interface ResultCallback2 {
    void onSuccess(ArrayList<?> types);

    void onError(String message);

    void onUnauthorized();
}
