/*
 * Handles the reply to sending a message from a MessageService, reporting through a MultiCallback.
 * On success it shows a "Mensaje enviado" toast and calls MessageService.updateProcessStatus with
 * true. A false Exito or a parse failure goes to onError, and HTTP 401 calls onDone.
 */
package app.network.callbacks;

import android.content.ContentValues;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.MultiCallback;
import pe.telbevio.tools.extra.MessageService;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SendMessageCallback implements Response.Listener, Response.ErrorListener {
    public final MultiCallback callback;

    public SendMessageCallback(MultiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        MultiCallback dispatcher = this.callback;
        JSONObject root = (JSONObject) response;

        try {
            if(root.getBoolean("Exito")) {
                // Resultado, Val and Val2 must all be present, or the JSON error path runs onError
                // before the toast.
                JSONObject result = root.getJSONObject("Resultado");

                ContentValues values = new ContentValues();

                values.put("val1", result.getString("Val"));
                values.put("val2", result.getString("Val2"));

                // The callback's target must be a MessageService; any other type throws a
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
        MultiCallback dispatcher = this.callback;

        try {
            // A null networkResponse throws here; the catch still reports it through onError.
            if(error.networkResponse.statusCode == 401) {
                dispatcher.onDone();
            }
            else {
                dispatcher.onError(error.toString());
            }
        } catch (Exception e) {
            dispatcher.onError(error.toString());
        }
    }
}
