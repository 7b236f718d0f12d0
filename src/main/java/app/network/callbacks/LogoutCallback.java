/*
 * Handles the Volley reply to a logout request for an Activity. An "Exito" of "true" hands the
 * activity to ApiRequests.logout, a refusal only logs and shows a toast, and an unreadable reply
 * shows a connectivity toast. A transport error still runs ApiRequests.logout, so logout is
 * skipped only for a server refusal or malformed JSON.
 */
package app.network.callbacks;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogoutCallback implements Response.Listener, Response.ErrorListener {

    public final Activity activity;

    public LogoutCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        final JSONObject response = (JSONObject) o;
        final Activity activity = this.activity;
        try {
            if (response.getString("Exito").equals("true")) {
                ApiRequests.logout(activity);
            } else {
                String message = response.getString("Mensaje");
                Log.e("LOGOUT", message);
                Toast.makeText(activity, "No se pudo cerrar sesión", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.e("LOGOUT", e.toString());
            // A reply missing "Exito" or "Mensaje" lands here and is shown to the user as a
            // connectivity problem, not as a refusal.
            Toast.makeText(activity, "Problemas de conectividad a INTERNET", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The local session is closed even when the request fails
        Log.e("LOGOUT", error.toString());
        ApiRequests.logout(this.activity);
    }
}
