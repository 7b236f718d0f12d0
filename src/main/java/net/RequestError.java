package net;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * A failed Volley request as the project's error listeners receive it: Volley's VolleyError with
 * the server's answer (status code, body) in {@link #response} (null when none came back).
 * Every other RequestError name in the program points here.
 */
public class RequestError extends VolleyError {

    /** The server's answer, or null (timeout, no connection). */
    public final NetworkResponse response;

    /** The original Volley error, which this one wraps. */
    public final VolleyError error;

    public RequestError(VolleyError error) {
        super(error.getMessage(), error);
        this.error = error;
        this.response = error.networkResponse;
    }

    /** error itself when it already is a RequestError, else a RequestError wrapping it. */
    public static RequestError from(VolleyError error) {
        return error instanceof RequestError ? (RequestError) error : new RequestError(error);
    }

    @Override
    public String toString() {
        return error.toString();
    }
}
