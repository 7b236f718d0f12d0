package net.renladex;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One HTTP answer of a REST call: the raw OkHttp response, the converted body when the call
 * succeeded, or the unread error body when it did not.
 */
public final class CallResponse {

    public final Response rawResponse;
    public final Object body;
    public final ResponseBody errorBody;

    public CallResponse(Response rawResponse, Object body, ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    /** A successful answer with its converted body. */
    public static CallResponse success(Object body, Response rawResponse) {
        return new CallResponse(rawResponse, body, null);
    }

    /** A failed answer with its error body. */
    public static CallResponse error(ResponseBody errorBody, Response rawResponse) {
        return new CallResponse(rawResponse, null, errorBody);
    }

    public int code() {
        return rawResponse.code();
    }

    public String message() {
        return rawResponse.message();
    }

    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }

    @Override
    public String toString() {
        return rawResponse.toString();
    }
}
