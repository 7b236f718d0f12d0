/*
 * Sends a JSON reply to a handler chosen by kind. A login reply either saves a session or shows an
 * error message. An account request reply becomes a 1 or 0 result. Any other kind, and a kind 16
 * reply whose target is not a dialog callback, goes to a recovery listener as a one-item message
 * list or as an error.
 */
package listeners;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

import app.ui3.LoginCoordinator;
import handlers.LoginSuccessHandler;
import pe.telbevio.tools.constructors.PeopleResources;

/**
 * Volley success listener for JSON replies of the sign-in screens. Kind 7: the login reply
 * (POST /LoginMobile/Acceso2025): with "Exito" true its "Resultado" user is saved as the session
 * through the coordinator, otherwise the server's "Mensaje" is shown. Kind 16: the reply to a new
 * account request, handed to the dialog's callback.
 */
public final class ResponseListener implements Response.Listener<JSONObject> {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ResponseListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The argument order is swapped against the main constructor and argument is left null, so
     * only a target and a kind are given.
     */
    public ResponseListener(Object target, int kind) {
        this(kind, target, null);
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (kind) {
            case 7: {
                LoginCoordinator coordinator = (LoginCoordinator) target;
                // The coordinator's fourth value is the handler that shows login failures; it is
                // taken first so that both failure paths below can use it.
                LoginSuccessHandler handler = (LoginSuccessHandler) coordinator.fourth;
                Log.d("Access", response.toString());
                // A missing "Exito" counts as a refusal, and a blank or absent "Mensaje" is
                // replaced by the fixed text.
                if (!response.optBoolean("Exito", false)) {
                    String message = response.optString("Mensaje", "");
                    handler.onError(message.isEmpty() ? "Datos ingresados incorrectos" : message);
                    return;
                }
                JSONObject user = response.optJSONObject("Resultado");
                // An approved reply without a "Resultado" object gets the same fixed text, so no
                // session is saved from it.
                if (user == null) {
                    handler.onError("Datos ingresados incorrectos");
                    return;
                }
                // This is the only path that saves a session; both failures above return before
                // it.
                coordinator.saveLoginSession(toPeople(user));
                break;
            }
            case 16:
                // The account request's dialog callback: 1 (sent, the link dialog opens) or 0 (not kept).
                if (target instanceof app.dialogs.ResultCallback) {
                    ((app.dialogs.ResultCallback) target).handleResult(response.optBoolean("Exito", false) ? 1 : 0);
                    // The break is only inside the if, so a target that is not a dialog callback
                    // falls through to default and is treated as a recovery listener.
                    break;
                }
            default: {
                // Every kind except 7, and kind 16 without a dialog callback, reaches this cast; a
                // target of another type throws ClassCastException.
                app.callback.RecoveryTypesListener callback = (app.callback.RecoveryTypesListener) target;
                if (response.optBoolean("Exito", false)) {
                    // On success the message is wrapped in a one-element list, e.g. "Mensaje"
                    // "sent" gives ["sent"], and an absent one gives [""].
                    java.util.ArrayList<Object> results = new java.util.ArrayList<>();
                    results.add(response.optString("Mensaje", ""));
                    callback.onResults(results);
                } else {
                    callback.onError(response.optString("Mensaje", ""));
                }
                break;
            }
        }
    }

    /** The session fields of a login "Resultado" object (the keys of app.base.LoginUser). */
    static PeopleResources toPeople(JSONObject user) {
        // Every key has a default, so a partial object still builds; "Act" defaults to true, and
        // "IdPerSet" is read as a number and stored as text, e.g. 42 becomes "42" and a missing
        // key "0".
        return new PeopleResources(
                user.optBoolean("Act", true),
                user.optBoolean("EsTut", false),
                user.optBoolean("BloqAcc", false),
                user.optString("IdRlEnc", ""),
                user.optString("Rl", ""),
                user.optString("IdPerEnc", ""),
                user.optString("CodPerEnc", ""),
                user.optString("TipPerEnc", ""),
                user.optString("IdColEnc", ""),
                user.optString("CodSisEnc", ""),
                user.optString("IdCicLecEnc", ""),
                user.optInt("IdCicLec", 0),
                user.optString("CodPer", ""),
                user.optString("Nom", ""),
                user.optString("ApePat", ""),
                user.optString("ApeMat", ""),
                user.optString("TipPer", ""),
                user.optString("Col", ""),
                user.optString("CodColEnc", ""),
                user.optString("Sx", ""),
                user.optString("UrlFotPer", ""),
                String.valueOf(user.optInt("IdPerSet", 0)),
                user.optString("CargInt", ""),
                user.optString("NomBD", ""),
                user.optBoolean("ResCon", false));
    }
}
