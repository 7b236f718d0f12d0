/*
 * Parses a raw NetworkResponse body as JSON for a DialogCallbacks listener. On success it calls
 * onResult with the whole body text and the part of "Mensaje" after "___". A refusal or a parse
 * failure goes to onError. A Volley error goes to onDone for HTTP 401 and to onError otherwise.
 */
package app.network.callbacks;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.covid.declaration.DialogCallbacks;

public final class SavePsychologyCallback implements Response.Listener, Response.ErrorListener {

    public final DialogCallbacks callback;

    public SavePsychologyCallback(DialogCallbacks dialogCallbacks) {
        this.callback = dialogCallbacks;
    }

    @Override
    public void onResponse(Object o) {
        String decode;
        final NetworkResponse response = (NetworkResponse) o;
        decode = new String(response.data);
        try {
            JSONObject json = new JSONObject(decode);
            if (json.getString("Exito").equals("true")) {
                Log.d("savePsychology", json.toString());
                try {
                    // The message has the form "first___second"; only the second part is passed on
                    String price = "";
                    String mensaje = json.getString("Mensaje");
                    String[] Values = mensaje.split("___");
                    // Example: "OK___25.50" gives "25.50"; a message without the separator leaves
                    // the value empty, and "a___b___c" gives "b".
                    if (Values.length > 1) {
                        price = Values[1];
                    }
                    // The first argument is the full JSON text as decoded, not the parsed object.
                    callback.onResult(decode, price);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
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
        DialogCallbacks callback = this.callback;
        try {
            // 401: the session is no longer authorized
            if (error.networkResponse.statusCode == 401) {
                callback.onDone();
            } else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
