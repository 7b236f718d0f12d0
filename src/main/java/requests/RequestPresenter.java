package requests;

import java.io.IOException;

/**
 * A presenter waiting for a request's answer: the value the server accepted, or the error message
 * to show.
 */
public interface RequestPresenter {
    void handleResult(String value, String message) throws IOException;

    void onError(String message);
}
