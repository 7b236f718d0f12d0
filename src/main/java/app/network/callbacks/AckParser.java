/*
 * Turns a JSON acknowledgement into a TaskCallback outcome: an "Exito" string of "true" gives
 * onSuccess(true), any other value sends the server's "Mensaje" to onError, and a transport
 * failure becomes onUnauthorized for HTTP 401 or onError for anything else.
 */
package app.network.callbacks;

import org.json.JSONException;
import org.json.JSONObject;

import app.cleaning.TaskCallback;
import app.network.http.ErrorListener;
import net.RequestError;
import app.network.http.SuccessListener;

public final class AckParser implements SuccessListener, ErrorListener {
    public final TaskCallback listener;

    public AckParser(TaskCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object r) {
        TaskCallback callback = this.listener;
        JSONObject response = (JSONObject) r;
        // A missing "Exito" or "Mensaje" key throws JSONException, and the callback receives that
        // exception's message through onError.
        try {
            if (response.getString("Exito").equals("true")) {
                callback.onSuccess(true);
            } else {
                String msg = response.getString("Mensaje");
                callback.onError(msg);
            }
        } catch (JSONException e) {
            callback.onError(e.getMessage());
        }
    }

    @Override
    public void handleFailure(RequestError error) {
        TaskCallback callback = this.listener;
        // If the error carries no response, this dereference throws NullPointerException, and the
        // catch reports it through onError.
        try {
            int nState = error.response.statusCode;
            if (nState == 401) {
                callback.onUnauthorized();
            } else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
