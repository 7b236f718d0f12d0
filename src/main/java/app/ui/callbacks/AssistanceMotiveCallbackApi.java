package app.ui.callbacks;

import java.util.ArrayList;

/**
 * Receives the attendance justification motives, the server's error message, or that the session was
 * refused (HTTP 401).
 */
public interface AssistanceMotiveCallbackApi {
    void onMotivesLoaded(ArrayList<?> motives);

    void onError(String message);

    void onUnauthorized();
}
