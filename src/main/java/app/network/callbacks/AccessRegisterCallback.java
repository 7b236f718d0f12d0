/*
 * Handles the Volley reply to an access-registration request from the login screen. When "Exito"
 * is the text "true", it saves "Mensaje" as the token through the SharedPreferences editor held in
 * the MultiTask primary slot. It then closes the progress dialog of the LoginActivity held in
 * secondary and starts Splash in a fresh task. Every other outcome reaches MultiTask.onError with
 * a message.
 */
package app.network.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import app.camera.MultiTask;

import pe.telbevio.login.LoginActivity;
import pe.telbevio.modules.splash.Splash;

public final class AccessRegisterCallback implements Response.Listener, Response.ErrorListener {

    public final MultiTask callback;

    public AccessRegisterCallback(MultiTask multiTask) {
        this.callback = multiTask;
    }

    @Override
    public void onResponse(Object o) {
        final JSONObject response = (JSONObject) o;
        final MultiTask callback = this.callback;
        try {
            // Success needs the exact text "true"; a missing "Exito" or "Mensaje" key throws
            // JSONException and is reported as a changed data structure.
            if (response.getString("Exito").equals("true")) {
                // On success the message carries the session token
                final String message = response.getString("Mensaje");
                SharedPreferences.Editor editor = (SharedPreferences.Editor) callback.primary;
                editor.putString("token", message);
                // apply writes to the in-memory preferences at once and to disk in the background,
                // so the token can be read before Splash starts.
                editor.apply();
                LoginActivity activity = (LoginActivity) callback.secondary;
                activity.progressDialog.dismiss();
                Intent intent = new Intent(activity, Splash.class);
                // Together these flags clear the existing task, so Back cannot return to the login
                // screen after Splash opens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            } else {
                String message = response.getString("Mensaje");
                callback.onError(message);
                Log.e("AccessRegister", message);
            }
        } catch (JSONException e) {
            Log.e("AccessRegister", e.toString());
            callback.onError("La estructura de datos se ha cambiado");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("AccessRegister", error.toString());
        // Every transport or HTTP failure gives the same fixed message; the details go only to the
        // log.
        callback.onError("Error de registro de acceso");
    }
}
