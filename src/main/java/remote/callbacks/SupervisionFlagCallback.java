/*
 * Turns a Volley reply that carries no payload into TaskCallback signals: an Exito of "true"
 * becomes onSuccess(true), and any other value becomes onError with the server's Mensaje. Network
 * failures split into onUnauthorized for 401 and onError for everything else.
 */
package remote.callbacks;

import org.json.JSONException;
import org.json.JSONObject;

import app.cleaning.TaskCallback;

import com.android.volley.VolleyError;

public final class SupervisionFlagCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {

    public final TaskCallback callback;

    public SupervisionFlagCallback(TaskCallback callback) {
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
            // Reading the status throws when there is no networkResponse; the catch then sends the
            // error text to onError.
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
