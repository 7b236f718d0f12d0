package mail;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ActionListener;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

/**
 * Volley listener of /WebMail/CorreoMobile/MarcarLeido (a message was opened): a refusal ("Exito" false)
 * goes to the callback's onError with the server's message, a refused session (HTTP 401) to onDone, any
 * other failure to onError.
 */
public final class MarkReadResponseListener implements SuccessListener, ErrorListener {
    public final ActionListener callback;

    public MarkReadResponseListener(ActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject root = (JSONObject) response;
        try {
            if (!root.getBoolean("Exito")) {
                callback.onError(root.getString("Mensaje"));
            } else {
                Log.d("setMessageSeen", root.toString());
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
        }
    }

    @Override
    public void onError(RequestError error) {
        if (error.response != null && error.response.statusCode == 401) {
            callback.onDone();
        } else {
            callback.onError(error.toString());
        }
    }
}
