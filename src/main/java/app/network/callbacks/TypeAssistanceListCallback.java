/*
 * Builds TypeAssistance entries from the server's list and passes them to a ResultCallback2
 * through onSuccess. Failure is reported through onError in three ways: a non-"true" "Exito" sends
 * "Mensaje", a JSON error sends its text and prints a stack trace, and a 401 request failure calls
 * onUnauthorized.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.ResultCallback2;
import app.network.ErrorListener;
import net.RequestError;
import app.network.SuccessListener;
import pe.telbevio.tools.constructors.assistance.TypeAssistance;

public final class TypeAssistanceListCallback implements SuccessListener, ErrorListener {

    public final ResultCallback2 listener;

    public TypeAssistanceListCallback(final ResultCallback2 listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(final Object response) {

        ResultCallback2 listener = this.listener;
        final JSONObject jSONObject = (JSONObject) response;

        try {

            // Only the exact string "true" counts as success.
            if (jSONObject.getString("Exito").equals("true")) {

                final JSONArray jSONArray = jSONObject.getJSONArray("Resultado");
                final ArrayList<TypeAssistance> typeAssistances = new ArrayList<>();

                for (int i = 0; i < jSONArray.length(); i++) {

                    final JSONObject insideObject = jSONArray.getJSONObject(i);
                    // Most fields go through JsonFieldReader, but "Pun" uses strict getDouble and
                    // "ConObs" and "VisLib" use getBoolean. If one record lacks any of those
                    // three, the whole list is rejected.
                    final TypeAssistance typeAssistance = new TypeAssistance(
                            JsonFieldReader.optString(insideObject, "IdAsiTip"),
                            JsonFieldReader.optString(insideObject, "TipAsi"),
                            JsonFieldReader.optString(insideObject, "Des"),
                            JsonFieldReader.optString(insideObject, "Abr"),
                            insideObject.getDouble("Pun"),
                            insideObject.getBoolean("ConObs"),
                            insideObject.getBoolean("VisLib"),
                            JsonFieldReader.optString(insideObject, "TipDetAsi"),
                            JsonFieldReader.optString(insideObject, "ColBack"),
                            JsonFieldReader.optString(insideObject, "ColTex"));
                    typeAssistances.add(typeAssistance);
                }

                listener.onSuccess(typeAssistances);
            } else {
                listener.onError(jSONObject.getString("Mensaje"));
            }
        } catch (final JSONException e) {

            // The exception text goes to the listener and the stack trace is printed as well.
            listener.onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void handleError(final RequestError requestError) {

        ResultCallback2 listener = this.listener;

        try {
            // A null response is caught below and reported as a text error.
            if (requestError.response.statusCode == 401) {
                listener.onUnauthorized();
            } else {
                listener.onError(requestError.toString());
            }
        } catch (final Exception e) {
            listener.onError(requestError.toString());
        }
    }
}
