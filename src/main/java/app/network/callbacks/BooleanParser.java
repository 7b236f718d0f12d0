/*
 * Reports a JSON success flag to a TaskCallback: "Exito" equal to "true" calls onSuccess, anything
 * else sends "Mensaje" to onError, and transport failures split into onUnauthorized for 401 and
 * onError otherwise.
 */
package app.network.callbacks;

import org.json.JSONException;
import org.json.JSONObject;

import app.cleaning.TaskCallback;
import app.network.http.ErrorListener;
import net.RequestError;
import app.network.http.SuccessListener;

public final class BooleanParser implements SuccessListener, ErrorListener {
    public final TaskCallback listener;

    public BooleanParser(TaskCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object r) {
        TaskCallback callback = this.listener;
        JSONObject response = (JSONObject) r;
        try {
            if (response.getString("Exito").equals("true")) {
                // This line runs only when "Exito" reads as "true", and org.json's getBoolean
                // accepts that string, so the value passed is always true.
                callback.onSuccess(response.getBoolean("Exito"));
            } else {
                callback.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void handleFailure(RequestError error) {
        TaskCallback callback = this.listener;
        try {
            // A missing response throws here, and the catch reports it through onError.
            int nState = error.response.statusCode;
            if (nState == 401) {
                callback.onUnauthorized();
            } else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
