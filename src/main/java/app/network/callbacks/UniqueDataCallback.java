/*
 * Wraps the top-level "Mensaje", "Exito" and "TipoMensaje" fields of a response in one UniqueData
 * and always delivers it through onSuccess. A 401 request failure calls onUnauthorized, and every
 * other failure goes to onError as text.
 */
package app.network.callbacks;

import org.json.JSONObject;

import app.assistance.ArrayResponseListener;
import app.network.ErrorListener;
import net.RequestError;
import app.network.SuccessListener;
import pe.telbevio.tools.constructors.UniqueData;

public final class UniqueDataCallback implements SuccessListener, ErrorListener {

    public final ArrayResponseListener listener;

    public UniqueDataCallback(final ArrayResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(final Object response) {

        final JSONObject jSONObject = (JSONObject) response;
        // There is no success check and no JSON try block here. A response with "Exito" false
        // still arrives through onSuccess, so the receiver has to read the flag inside UniqueData.
        final UniqueData schedule = new UniqueData(
                JsonFieldReader.optString(jSONObject, "Mensaje"),
                JsonFieldReader.optBoolean(jSONObject, "Exito"),
                JsonFieldReader.optInt(jSONObject, "TipoMensaje"));

        listener.onSuccess(schedule);
    }

    @Override
    public void handleError(final RequestError requestError) {

        ArrayResponseListener listener = this.listener;

        try {
            // If the error carries no response, the null access is caught and the error is sent as
            // text.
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
