/*
 * Turns a Volley reply that carries no payload into BehaviorResultCallback signals: an Exito of
 * "true" becomes onSuccess(true), and any other value becomes onError with the server's Mensaje.
 * Resultado is never read, and onSuccess is never called with false.
 */
package remote.callbacks;

import org.json.JSONException;
import org.json.JSONObject;

import app.behavior.ui.BehaviorResultCallback;

import com.android.volley.VolleyError;

public final class BooleanCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {

    public final BehaviorResultCallback callback;

    public BooleanCallback(BehaviorResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        try {
            if (response.getString("Exito").equals("true")) {
                callback.onSuccess(true);
            } else {
                callback.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // 401 replies go to onUnauthorized; every other failure, including one without a
            // networkResponse, ends in onError with the error's text.
            if (error.networkResponse.statusCode == 401) {
                callback.onUnauthorized();
                return;
            }
            callback.onError(error.toString());

        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }

}
