package http;

/**
 * Told how an HttpCall ended: with a parsed answer, or with the failure that stopped it.
 */
public interface HttpResultCallback {

    void onResponse(HttpCall call, ParsedResponse response);

    void onFailure(HttpCall call, Throwable t);
}
