package http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One HTTP request sent through OkHttp, whose answer is read into a ParsedResponse.
 */
public final class HttpCall {

    public final OkHttpClient client;
    public final Request request;

    public HttpCall(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public Call newCall() {
        return client.newCall(request);
    }

    /** Reads the whole body; a 2xx body becomes body, any other status's body becomes errorBody. */
    public ParsedResponse parseResponse(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        String text = responseBody == null ? null : responseBody.string();
        if (response.code() >= 200 && response.code() < 300) {
            return new ParsedResponse(response, text, null);
        }
        return new ParsedResponse(response, null, text);
    }
}
