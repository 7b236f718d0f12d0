package listeners;

import java.util.ArrayList;

/**
 * Receives a loaded list, or the server's error, or that the session expired.
 */
public interface ListListener {
    void onList(ArrayList<Object> list);

    void onError(String message);

    void onUnauthorized();
}
