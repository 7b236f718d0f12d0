/*
 * Reports a yes/no server action to an ActionRouter. An Exito string of true becomes
 * onToggle(true); a false flag or a parse failure becomes onError with a message. A 401 only hides
 * the router's progress and sends no error; other network errors, including ones with no response,
 * reach onError as text.
 */
package app.network.callbacks;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch5.ActionRouter;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

public final class BooleanCallback3 implements SuccessListener, ErrorListener {
    public final ActionRouter listener;

    public BooleanCallback3(ActionRouter callback) {
        this.listener = callback;
    }

    @Override
    public void onSuccess(Object response) {
        ActionRouter callback = this.listener;
        JSONObject json = (JSONObject) response;
        try {
            if (json.getString("Exito").equals("true")) {
                // onToggle is only ever called with true; every failure goes through onError
                // instead.
                callback.onToggle(true);
            } else {
                callback.onError(json.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
        }
    }

    @Override
    public void onError(RequestError error) {
        ActionRouter callback = this.listener;
        try {
            if (error.response.statusCode == 401) {
                callback.hideProgress();
            } else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
