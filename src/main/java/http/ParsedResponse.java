package http;

import okhttp3.Response;

/**
 * An HTTP answer read in full: status code, body text (null for an error status) and error body.
 */
public final class ParsedResponse {

    public final Response raw;
    public final int code;
    public final String body;
    public final String errorBody;

    public ParsedResponse(Response raw, String body, String errorBody) {
        this.raw = raw;
        this.code = raw.code();
        this.body = body;
        this.errorBody = errorBody;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
