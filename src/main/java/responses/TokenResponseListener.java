package responses;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

import tokens.TokenErrorHandler;

/**
 * Reply of /Persona/NotificacionTokenRegistro. kind 8: a reply without "Exito" true hands its
 * "Mensaje" to the error handler; a success is logged with the registered device token.
 */
public final class TokenResponseListener implements Response.Listener<JSONObject> {
    public final int kind;
    public final TokenErrorHandler handler;
    public final String deviceToken;

    public TokenResponseListener(int kind, TokenErrorHandler handler, String deviceToken) {
        this.kind = kind;
        this.handler = handler;
        this.deviceToken = deviceToken;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.optString("Exito", "false").equalsIgnoreCase("true")) {
            Log.i("PEOPLE", "MESSAGE_PUSH_TOKEN registered->" + deviceToken);
        } else {
            handler.onError(response.optString("Mensaje", response.toString()));
        }
    }
}
