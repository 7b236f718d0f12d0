/*
 * Turns a raw network response into a call on an ActionCallback. The bytes are decoded with the
 * platform default charset and parsed as JSON, and the Exito text picks between onResult and
 * onError. HTTP 401 failures go to onUnauthorized, and every other failure goes to onError.
 */
package app.network.callbacks;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.messages.ActionCallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FileResultCallback implements Response.Listener, Response.ErrorListener {
    public final ActionCallback callback;

    public FileResultCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        ActionCallback callback = this.callback;

        String rawResponse = new String(((NetworkResponse) response).data);

        // A JSONException at any step (the body is not JSON, or Exito or Mensaje is missing) is
        // reported through onError.
        try {
            JSONObject root = new JSONObject(rawResponse);
            if (root.getString("Exito").equals("true")) {
                Log.d("ResultFile", root.toString());
                // With Mensaje "abc___xyz" the split gives two parts and info becomes "xyz";
                // without the separator, info is an empty string.
                String[] messageParts = root.getString("Mensaje").split("___");

               String info = messageParts.length > 1 ? messageParts[1] : "";

                // An IOException from onResult is only printed, so the caller gets neither a
                // result nor an error.
                try {
                    callback.onResult(rawResponse, info);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                callback.onError(root.getString("Mensaje"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e.toString());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ActionCallback callback = this.callback;

        try {
            // When networkResponse is null, the NullPointerException is caught below, so the
            // failure still reaches onError.
            if(error.networkResponse.statusCode == 401) {
                callback.onUnauthorized();
            }
            else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
