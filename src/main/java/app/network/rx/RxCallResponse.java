package app.network.rx;

import net.renladex.CallResponse;

/**
 * A failed HTTP answer raised as an error: code is its status and response the whole answer.
 */
public final class RxCallResponse extends RuntimeException {

    public final int code;
    public final CallResponse response;

    public RxCallResponse(CallResponse response) {
        super("HTTP " + response.code() + " " + response.message());
        this.code = response.code();
        this.response = response;
    }
}
