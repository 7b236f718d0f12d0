package net;

import com.android.volley.Response;

/**
 * Volley's success listener under the name the request callbacks use: Volley's onResponse goes to onSuccess.
 */
@SuppressWarnings("rawtypes")
public interface SuccessListener extends Response.Listener {

    /** The request's parsed answer (for JSON requests a JSONObject or JSONArray). */
    void onSuccess(Object response);

    @Override
    default void onResponse(Object response) {
        onSuccess(response);
    }
}
