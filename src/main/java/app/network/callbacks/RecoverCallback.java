/*
 * Reports a recovery request to a LoginResultCallback as a single code. showMessageActivity(1) is
 * called when the boolean "Exito" is true; a false flag, an unreadable reply and a Volley error
 * all call showMessageActivity(0).
 */
package app.network.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import app.login.ui.LoginResultCallback;

public final class RecoverCallback implements Response.Listener, Response.ErrorListener {

    public final LoginResultCallback callback;

    public RecoverCallback(LoginResultCallback getRecover) {
        this.callback = getRecover;
    }

    @Override
    public void onResponse(Object o) {
        final JSONObject response = (JSONObject) o;
        try {
            // Unlike the other callbacks, this reads "Exito" with getBoolean; a missing or
            // non-boolean value throws and ends in code 0.
            if (response.getBoolean("Exito")) {
                LoginResultCallback getRecover = this.callback;
                getRecover.showMessageActivity(1);
            } else {
                LoginResultCallback getRecover = this.callback;
                getRecover.showMessageActivity(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LoginResultCallback getRecover = this.callback;
            getRecover.showMessageActivity(0);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No HTTP status is checked here, so a 401 gives the same code 0 as any other failure.
        Log.d("getRecover", error.toString());
        LoginResultCallback getRecover = this.callback;
        getRecover.showMessageActivity(0);
    }
}
