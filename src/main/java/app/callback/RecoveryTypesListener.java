package app.callback;

import java.util.List;

/**
 * Receives the items of the password recovery types request, or the message of its failure.
 */
public interface RecoveryTypesListener {
    void onResults(List results);

    void onError(String message);
}
