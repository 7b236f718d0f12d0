package views;

import java.util.ArrayList;

/**
 * Receives a section's students (StudentListHandler: Owl rows), the server's error message, or
 * that the session was refused (HTTP 401).
 */
public interface StudentListView {
    void onListLoaded(ArrayList<?> list);

    void onError(String message);

    void onUnauthorized();
}
