/*
 * Handles a Volley reply that arrives as a raw NetworkResponse for a ConDesPresenter. The body
 * bytes are decoded and parsed as JSON: an "Exito" of "true" gives onSuccess(Boolean.TRUE), while
 * a refusal or parse failure gives onError. Transport errors go to onUnauthorized for HTTP 401 and
 * to onError otherwise.
 */
package app.network.callbacks;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch3.ConDesPresenter;

public final class SaveBooleanCallback implements Response.Listener, Response.ErrorListener {

    public final ConDesPresenter callback;

    public SaveBooleanCallback(ConDesPresenter conDesPresenter) {
        this.callback = conDesPresenter;
    }

    @Override
    public void onResponse(Object o) {
        final NetworkResponse response = (NetworkResponse) o;
        // The String constructor uses the platform default charset, which is UTF-8 on Android, and
        // ignores any charset the response headers name.
        final String result = new String(response.data);
        try {
            JSONObject json = new JSONObject(result);
            if (json.getString("Exito").equals("true")) {
                callback.onSuccess(Boolean.TRUE);
            } else {
                final String mensaje = json.getString("Mensaje");
                callback.onError(mensaje);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e.toString());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ConDesPresenter callback = this.callback;
        try {
            // 401: the session is no longer authorized
            if (error.networkResponse.statusCode == 401) {
                callback.onUnauthorized();
            } else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
