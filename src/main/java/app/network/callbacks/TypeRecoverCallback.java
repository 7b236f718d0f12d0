/*
 * Turns a Volley JSON reply into a list of TypeRecover pairs, one per element of "Resultado", each
 * built from its "Val" and "Text" values via ApiRequests.optString. The list is delivered to
 * RecoveryTypesListener.onResults. A refused reply, a parse failure and a Volley error all go to
 * onError with a message.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.RecoveryTypesListener;

import pe.telbevio.tools.constructors.TypeRecover;

public final class TypeRecoverCallback implements Response.Listener, Response.ErrorListener {

    public final RecoveryTypesListener callback;

    public TypeRecoverCallback(RecoveryTypesListener modelResponse) {
        this.callback = modelResponse;
    }

    @Override
    public void onResponse(Object o) {
        final JSONObject response = (JSONObject) o;
        try {
            final RecoveryTypesListener callback = this.callback;

            // Success needs the exact text "true": a value such as "True" takes the refusal path,
            // and a missing key goes to the catch.
            if (response.getString("Exito").equals("true")) {
                JSONArray jsonArray = response.getJSONArray("Resultado");
                // Pairs keep the order of the JSON array; an empty array still calls onResults
                // with an empty list.
                List<TypeRecover> TypeRecovers = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String Val = ApiRequests.optString(
                            jsonObject,
                            "Val");
                    String Text = ApiRequests.optString(
                            jsonObject,
                            "Text");
                    TypeRecovers.add(new TypeRecover(Val, Text));
                }
                callback.onResults(TypeRecovers);
            } else {
                // The failure text comes from the "Mensaje" key; if that key is absent, the
                // JSONException path reports the error instead.
                final String mensaje = response.getString("Mensaje");
                callback.onError(mensaje);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This callback is the field, because the local copy exists only inside the try block;
            // both refer to the same listener.
            callback.onError(e.toString());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No HTTP status is checked here, so a 401 is reported like any other failure, with the
        // error's text as the message.
        final String mensaje = error.toString();
        callback.onError(mensaje);
    }
}
