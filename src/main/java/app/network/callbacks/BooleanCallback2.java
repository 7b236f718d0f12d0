/*
 * Relays a yes/no server outcome to a CleaningCallback. A response whose "Exito" is the string
 * "true" calls onSuccess, any other value sends "Mensaje" to onError, and parse failures also go
 * to onError. A 401 request failure calls onUnauthorized, and every other failure goes to onError.
 */
package app.network.callbacks;

import org.json.JSONException;
import org.json.JSONObject;

import app.cleaning.CleaningCallback;
import app.network.ErrorListener;
import net.RequestError;
import app.network.SuccessListener;

public final class BooleanCallback2 implements SuccessListener, ErrorListener {

    public final CleaningCallback listener;

    public BooleanCallback2(final CleaningCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(final Object response) {

        CleaningCallback listener = this.listener;
        final JSONObject jSONObject = (JSONObject) response;

        try {
            final String status = jSONObject.getString("Exito");

            if (status.equals("true")) {
                // Reads "Exito" again, this time as a boolean. On this branch its text was "true",
                // so onSuccess always receives true.
                listener.onSuccess(jSONObject.getBoolean("Exito"));
            } else {
                listener.onError(jSONObject.getString("Mensaje"));
            }
        } catch (final JSONException e) {

            listener.onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void handleError(final RequestError requestError) {

        CleaningCallback listener = this.listener;

        try {
            // If the error has no response, the null access is caught below and sent to onError.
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
