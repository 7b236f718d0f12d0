/*
 * Reports a plain success or failure to a ResponseCallback. An "Exito" value of "true" yields
 * onSuccess with Boolean.TRUE, any other value sends "Mensaje" to onError, and a 401 request
 * failure calls onUnauthorized.
 */
package app.network.callbacks;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialogs.ResponseCallback;
import app.network.ErrorListener;
import net.RequestError;
import app.network.SuccessListener;

public final class TrueResultCallback implements SuccessListener, ErrorListener {

    public final ResponseCallback listener;

    public TrueResultCallback(final ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(final Object response) {

        ResponseCallback listener = this.listener;
        final JSONObject jSONObject = (JSONObject) response;

        try {
            // On success the payload is always the constant Boolean.TRUE; nothing else from the
            // response is passed on.
            if (jSONObject.getString("Exito").equals("true"))
                listener.onSuccess(Boolean.TRUE);
            else
                listener.onError(jSONObject.getString("Mensaje"));
        } catch (final JSONException e) {
            // getMessage gives the text without the exception class name.
            listener.onError(e.getMessage());
        }
    }

    @Override
    public void handleError(final RequestError requestError) {

        ResponseCallback listener = this.listener;

        try {
            // A null response is caught below and reported through onError.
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
