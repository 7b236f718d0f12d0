package measurement;

import java.io.IOException;

/**
 * Told how the request for a deferred deep link ended: the HTTP status, the failure if there was
 * one, and the body.
 */
public interface ResultSink {

    void onDeferredDeepLinkResponse(int statusCode, IOException exception, byte[] body);
}
