package errors;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import listeners.ActionListener;

/**
 * Tells a listener (target) that a Volley request failed. Kind 18 (a teacher's new course
 * publication): a rejected session (HTTP 401) goes to onUnauthorized, anything else to onError.
 */
public final class RequestErrorHandler implements Response.ErrorListener {
    public final Object target;
    public final int kind;

    public RequestErrorHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ActionListener listener = (ActionListener) target;
        switch (kind) {
            case 18:
            default: {
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    listener.onUnauthorized();
                } else {
                    listener.onError(error.toString());
                }
                break;
            }
        }
    }
}
