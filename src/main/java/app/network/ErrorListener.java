package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.RequestError;

/**
 * Volley's error listener under the name these request callbacks use: Volley's onErrorResponse goes to handleError with a RequestError.
 */
public interface ErrorListener extends Response.ErrorListener {

    /** The request failed; error.response holds the server's answer when there was one. */
    void handleError(RequestError error);

    @Override
    default void onErrorResponse(VolleyError error) {
        handleError(RequestError.from(error));
    }
}
