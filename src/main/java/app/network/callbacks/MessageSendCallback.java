/*
 * Handles the reply to sending a message from a MessageService through an ActionDispatcher. On
 * success it shows a "Mensaje enviado" toast and calls MessageService.updateProcessStatus with
 * true. A false Exito or a parse failure goes to onError, and HTTP 401 goes to onUnauthorized.
 */
package app.network.callbacks;

import android.content.ContentValues;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ActionDispatcher;
import pe.telbevio.tools.extra.MessageService;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MessageSendCallback implements Response.Listener, Response.ErrorListener {
    public final ActionDispatcher callback;

    public MessageSendCallback(ActionDispatcher callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        ActionDispatcher dispatcher = this.callback;
        JSONObject root = (JSONObject) response;

        try {
            if(root.getBoolean("Exito")) {
                JSONObject result = root.getJSONObject("Resultado");

                // Resultado, Val and Val2 are all required, so a success reply without them
                // reaches onError before any toast is shown.
                ContentValues values = new ContentValues();

                values.put("val1", result.getString("Val"));
                values.put("val2", result.getString("Val2"));

                // The dispatcher's target must be a MessageService; any other type throws a
                // ClassCastException that this handler does not catch.
                MessageService ms = (MessageService)dispatcher.target;

                Toast.makeText(ms.getApplicationContext(), "Mensaje enviado", Toast.LENGTH_LONG).show();

                MessageService.updateProcessStatus(ms, true);
            }
            else {
                dispatcher.onError(root.getString("Mensaje"));
            }
        } catch (JSONException e) {
            dispatcher.onError(e.toString());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ActionDispatcher dispatcher = this.callback;

        try {
            // A null networkResponse throws here, and the catch routes it to onError.
            if(error.networkResponse.statusCode == 401) {
                dispatcher.onUnauthorized();
            }
            else {
                dispatcher.onError(error.toString());
            }
        } catch (Exception e) {
            dispatcher.onError(error.toString());
        }
    }
}
