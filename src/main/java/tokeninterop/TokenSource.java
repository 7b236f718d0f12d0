package tokeninterop;

import app.dispatch3.ResultSink;

/**
 * Answers token requests: the sink gets the token, or null when none can be had.
 */
public interface TokenSource {

    void setTorchEnabled(ResultSink sink, boolean forceRefresh);
}
