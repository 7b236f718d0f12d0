package callbacks;

import java.util.ArrayList;

/** Receives the students or entries a request loaded, or that the session expired. */
public interface AssistanceMotiveCallbackApi {
    void onItemsReceived(ArrayList<?> items);

    void onEntriesReceived(ArrayList<?> entries);

    void onSessionExpired();
}
