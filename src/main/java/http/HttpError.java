package http;

/**
 * An HTTP answer with an error status, raised as an exception; code is the status.
 */
public class HttpError extends RuntimeException {

    public final int code;

    public HttpError(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
    }
}
