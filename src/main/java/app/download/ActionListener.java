package app.download;

import java.io.IOException;

/**
 * A screen that downloads a file the user picked from a list (e.g. a report card): download saves url as
 * fileName; onError tells the user why it could not.
 */
public interface ActionListener {
    void download(String url, String fileName) throws IOException;

    void onError(String message);
}
