/*
 * Handles the raw NetworkResponse from the psychology save upload; PsychologyUploadRequest takes
 * this type for both its success and error listeners. It reports to DialogCallbacks: onResult with
 * the full JSON text and an extra token on success, onError with the message or error text
 * otherwise, and onDone on HTTP 401.
 */
package app.network.callbacks;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.covid.declaration.DialogCallbacks;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PsychologySaveCallback implements Response.Listener, Response.ErrorListener {

    public final DialogCallbacks callback;

    public PsychologySaveCallback(DialogCallbacks onError) {
        this.callback = onError;
    }

    @Override
    public void onResponse(Object obj) {
        DialogCallbacks response;
        response = this.callback;

        NetworkResponse r = (NetworkResponse) obj;
        // Decoded with the platform default charset. Malformed text throws in the JSONObject
        // constructor and reaches the JSONException handler.
        String json = new String(r.data);

        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.getString("Exito").equals("true")) {
                Log.d("savePsychology", jsonObject.toString());
                // An exception thrown by onResult is printed and not turned into an onError call.
                try {
                    String tokenNot = "";
                    String msg = jsonObject.getString("Mensaje");
                    // The message may carry a second value after a "___" separator
                    String[] aux = msg.split("___");
                    // split drops trailing empty strings. "ok___abc" gives ["ok", "abc"] and sends
                    // "abc", while "ok" and "ok___" both give one element and send "". With
                    // "a___b___c" only "b" is used.
                    if (aux.length > 1) {
                        tokenNot = aux[1];
                        response.onResult(json, tokenNot);
                    } else
                        response.onResult(json, "");
                }
                catch (RuntimeException e) { e.printStackTrace(); }
            } else {
                String error = jsonObject.getString("Mensaje");
                response.onError(error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(e.toString());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogCallbacks onError;
        onError = this.callback;

        // With no HTTP answer, networkResponse is null and the catch reports the error text.
        try {
            int statusCode = error.networkResponse.statusCode;
            if (statusCode == 401)
                onError.onDone();
            else
                onError.onError(error.toString());
        } catch (Exception e) {
            onError.onError(error.toString());
        }
    }
}
