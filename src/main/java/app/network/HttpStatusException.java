package app.network;

/**
 * A call to the school server that got an HTTP answer other than 2xx; code is the HTTP status.
 * The REST client's net.renladex.HttpException is one, so either name can be caught.
 */
public class HttpStatusException extends RuntimeException {

    public final int code;

    public HttpStatusException(String message, int code) {
        super(message);
        this.code = code;
    }
}
