package net.renladex;

/** Told the outcome of an enqueued {@link HttpCall}: its response, or the failure. */
public interface HttpCallback {
    void onResponse(HttpCall call, CallResponse response);

    void onFailure(HttpCall call, Throwable error);
}
