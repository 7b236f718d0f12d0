/*
 * Handles the JSON reply to a notification change and forwards it to an app.settings
 * NotificationCallback. On a true Exito the server's Mensaje goes to onNotificationChanged;
 * otherwise the message or error text goes to onError, and an HTTP 401 calls onRequestStart.
 */
package app.network.callbacks;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.NotificationCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MessagePushCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final NotificationCallback callback;

    public MessagePushCallback(NotificationCallback onChangeNotification) {
        this.callback = onChangeNotification;
    }

    @Override
    public void onResponse(JSONObject obj) {
        NotificationCallback onNotification;
        onNotification = callback;

        JSONObject response = obj;

        // The whole reply is logged before any field is read, so it appears in the log even when
        // parsing fails.
        Log.i("MessagePush", response.toString());

        try {
            // getBoolean accepts a JSON true or false or the strings "true" and "false" in any
            // case. Other values throw and are reported through onError.
            if (response.getBoolean("Exito")) {
                String msg = response.getString("Mensaje");
                String notId = "";
                // notId is always empty. A RuntimeException from the receiver is printed and
                // swallowed, so it neither reaches Volley nor turns into an onError call.
                try {
                    onNotification.onNotificationChanged(msg, notId);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            } else {
                String error = response.getString("Mensaje");
                onNotification.onError(error);
            }
        } catch (JSONException e) {
            onNotification.onError(e.toString());
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NotificationCallback onNotification;
        onNotification = callback;

        try {
            int statusCode = error.networkResponse.statusCode;
            if (statusCode == 401)
                onNotification.onRequestStart();
            else
                onNotification.onError(error.toString());
        } catch (Exception e) {
            onNotification.onError(error.toString());
        }
    }
}
