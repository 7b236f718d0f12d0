package app.network.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.RequestError;

/**
 * Volley's error listener under the name these response parsers use: Volley's onErrorResponse goes to handleFailure with a RequestError.
 */
public interface ErrorListener extends Response.ErrorListener {

    /** The request failed; error.response holds the server's answer when there was one. */
    void handleFailure(RequestError error);

    @Override
    default void onErrorResponse(VolleyError error) {
        handleFailure(RequestError.from(error));
    }
}
