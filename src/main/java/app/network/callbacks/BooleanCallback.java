/*
 * Reports the outcome of a save request to a SaveCallback: onSuccess(true) when Exito is "true",
 * onUnauthorized on HTTP 401, otherwise onError. onError receives one of three exception kinds
 * depending on the path: a Resources.NotFoundException carrying the server message, the
 * JSONException, or the VolleyError.
 */
package app.network.callbacks;

import android.content.res.Resources;

import org.json.JSONException;
import org.json.JSONObject;

import app.attendance.SaveCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class BooleanCallback implements Response.Listener, Response.ErrorListener {

    public final SaveCallback callback;

    public BooleanCallback(SaveCallback onBoolean) {
        this.callback= onBoolean;
    }

    @Override
    public void onResponse(Object obj) {
        SaveCallback onBool;
        onBool = this.callback;

        JSONObject jsonObject = (JSONObject) obj;
        try {
            if (jsonObject.getString("Exito").equals("true"))
                onBool.onSuccess(true);
            else {
                String error = jsonObject.getString("Mensaje");
                // Wrapping the server text in an exception lets it travel through the same onError
                // as parse and network failures; the text becomes the exception's message.
                onBool.onError(new Resources.NotFoundException(error));
            }
        } catch (JSONException e) {
            onBool.onError(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SaveCallback onError;
        onError = this.callback;

        try {
            // With no HTTP answer, networkResponse is null and the catch passes the VolleyError to
            // onError.
            int statusCode = error.networkResponse.statusCode;
            if (statusCode == 401)
                onError.onUnauthorized();
            else
                onError.onError(error);
        } catch (Exception e) {
            onError.onError(error);
        }
    }
}
