package app.network.http;

import com.android.volley.Response;

/**
 * Volley's success listener under the name these response parsers use: Volley's onResponse goes to handleResponse.
 */
@SuppressWarnings("rawtypes")
public interface SuccessListener extends Response.Listener {

    /** The request's parsed answer (for JSON requests a JSONObject or JSONArray). */
    void handleResponse(Object response);

    @Override
    default void onResponse(Object response) {
        handleResponse(response);
    }
}
