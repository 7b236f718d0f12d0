package net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.RequestError;

/**
 * Volley's error listener under the name the request callbacks use: Volley's onErrorResponse goes to onError with a RequestError.
 */
public interface ErrorListener extends Response.ErrorListener {

    /** The request failed; error.response holds the server's answer when there was one. */
    void onError(RequestError error);

    @Override
    default void onErrorResponse(VolleyError error) {
        onError(RequestError.from(error));
    }
}
