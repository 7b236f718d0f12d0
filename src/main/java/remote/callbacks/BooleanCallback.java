package remote.callbacks;

import org.json.JSONException;
import org.json.JSONObject;

import app.behavior.ui.BehaviorResultCallback;

import x3.r_2;

/**
 * Reports only success or failure and ignores "Resultado". onSuccess only ever receives true;
 * failures always go to onError.
 */
public final class BooleanCallback implements x3.o_2, x3.n_2 {

    public final BehaviorResultCallback callback;

    public BooleanCallback(BehaviorResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void c(Object o) {
        JSONObject response = (JSONObject) o;
        try {
            if (response.getString("Exito").equals("true")) {
                callback.onSuccess(true);
            } else {
                callback.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
        }
    }

    @Override
    public void d(r_2 error) {
        try {
            // 401 maps to onUnauthorized. Everything else, including a failed status read, maps to
            // onError.
            if (error.a.a == 401) {
                callback.onUnauthorized();
                return;
            }
            callback.onError(error.toString());

        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }

}
