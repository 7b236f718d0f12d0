package net.renladex;

/**
 * A REST call that got an HTTP answer other than 2xx; code is the HTTP status.
 */
public class HttpException extends app.network.HttpStatusException {

    public final transient CallResponse response;

    public HttpException(CallResponse response) {
        super("HTTP " + response.code() + " " + response.message(), response.code());
        this.response = response;
    }
}
