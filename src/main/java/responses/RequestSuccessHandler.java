package responses;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.ActionListener;

/**
 * Reads the server's {Exito, Mensaje, Resultado} answer to a Volley request and tells the listener
 * (target) how it went. Kind 9: a teacher's new course publication (owner is the screen that sent
 * it): on success the listener gets the result and the message, otherwise the message as an error.
 */
public final class RequestSuccessHandler implements Response.Listener<JSONObject> {
    public final int kind;
    public final Object target;
    public final Object owner;

    public RequestSuccessHandler(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (kind) {
            case 9:
            default: {
                ActionListener listener = (ActionListener) target;
                try {
                    if (response.getString("Exito").equals("true")) {
                        listener.onSuccess(response.optString("Resultado"), response.optString("Mensaje"));
                    } else {
                        listener.onError(response.getString("Mensaje"));
                    }
                } catch (JSONException e) {
                    listener.onError(e.toString());
                }
                break;
            }
        }
    }
}
