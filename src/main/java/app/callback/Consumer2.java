package app.callback;

import java.util.List;

/**
 * Receives the items of a list request, or the message of its failure.
 */
public interface Consumer2 {
    void onResults(List results);

    void onError(String message);
}
