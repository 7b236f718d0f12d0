package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.dispatch5.TaggedCallback;
import app.listeners.RequestResultListener;

/**
 * Volley listener of the settings screen's token listing (/Persona/NotificacionTokenListar): the answer is read by
 * NotificationCallback, which hands the parsed Notification to the screen's TaggedCallback of the listener's kind
 * (18: the check boxes and channels are set from it); a 401 logs out.
 */
public final class JsonResponseCallback implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final RequestResultListener listener;
    private final NotificationCallback reader;

    public JsonResponseCallback(RequestResultListener listener) {
        this.listener = listener;
        this.reader = new NotificationCallback(new TaggedCallback(listener.fragment, listener.kind));
    }

    @Override
    public void onResponse(JSONObject response) {
        reader.onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        reader.onErrorResponse(error);
    }
}
