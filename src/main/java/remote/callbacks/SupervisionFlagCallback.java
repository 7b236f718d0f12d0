package remote.callbacks;

import org.json.JSONException;
import org.json.JSONObject;

import app.cleaning.TaskCallback;

import x3.r_2;

/**
 * Same contract as BooleanCallback, but for a TaskCallback. onSuccess only ever receives true.
 */
public final class SupervisionFlagCallback implements x3.o_2, x3.n_2 {

    public final TaskCallback callback;

    public SupervisionFlagCallback(TaskCallback callback) {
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
            // 401 maps to onUnauthorized. Any other error, or a throw while reading it, maps to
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
