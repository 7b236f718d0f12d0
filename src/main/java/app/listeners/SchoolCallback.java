package app.listeners;

import java.util.ArrayList;

/**
 * Receives the schools of the school directory, or why the directory could not be read.
 */
public interface SchoolCallback {
    void onSuccess(ArrayList<?> schools);

    void onError(String message);
}
