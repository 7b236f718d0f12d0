/*
 * Handles the reply to marking a message as read through DialogCallbacks. When Exito is the text
 * true it calls onResult with a fixed text, and otherwise it calls onError. An HTTP 401 calls
 * onDone instead of onError.
 */
package app.network.callbacks;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.covid.declaration.DialogCallbacks;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

public final class ReadMessageCallback implements SuccessListener, ErrorListener {
    public final DialogCallbacks callback;

    public ReadMessageCallback(DialogCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        DialogCallbacks callback = this.callback;
        JSONObject root = (JSONObject) response;

        try {
            // Exito is compared as text, so only an exact "true" counts as success.
            boolean success = root.getString("Exito").equals("true");

            if(success) {
                // A RuntimeException from onResult is printed and swallowed, so it never reaches
                // the JSON error path or onError.
                try {
                    callback.onResult("Mensaje leido", "");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            else {
                callback.onError(root.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
        }
    }

    @Override
    public void onError(RequestError error) {
        DialogCallbacks callback = this.callback;

        try {
            // A missing response throws NullPointerException, which is caught, and onError is
            // called.
            if(error.response.statusCode == 401) {
                callback.onDone();
            }
            else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
