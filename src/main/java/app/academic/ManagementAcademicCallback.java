package app.academic;

import java.util.ArrayList;

/**
 * Receives the active tasks and publications of the academic management, the server's error message, or
 * that the session was refused (HTTP 401).
 */
public interface ManagementAcademicCallback {
    void onPublicationsLoaded(ArrayList<?> publications);

    void onError(String message);

    void onUnauthorized();
}
