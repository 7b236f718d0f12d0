/*
 * Reports a JSON success flag to an OutcomeListener, with a kind fixed at construction choosing
 * the branch in both handlers. In handleResponse, kind 0 passes getBoolean("Exito") to onSuccess
 * and any other kind passes true. Both branches run only when "Exito" reads "true", so both
 * deliver true. In handleFailure, kind 1 and every other kind run the same steps: 401 goes to
 * onUnauthorized and the rest to onError.
 */
package app.network.callbacks;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.OutcomeListener;
import app.network.http.ErrorListener;
import net.RequestError;
import app.network.http.SuccessListener;

public final class ResultHandler implements SuccessListener, ErrorListener {
    /**
     * Any int is accepted; values without a case take the default branches.
     */
    public final int kind;
    public final OutcomeListener listener;

    public ResultHandler(int type, OutcomeListener listener) {
        this.kind = type;
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object r) {
        int i = this.kind;
        OutcomeListener callback = this.listener;
        JSONObject response = (JSONObject) r;
        // The cast above is outside every try, so a response that is not a JSONObject throws
        // ClassCastException to the caller instead of reaching the listener.
        switch (i) {
            case 0:
                try {
                    // A missing "Exito" or "Mensaje" throws JSONException, which is reported as
                    // onError with its toString.
                    if (response.getString("Exito").equals("true")) {
                        callback.onSuccess(response.getBoolean("Exito"));
                    } else {
                        callback.onError(response.getString("Mensaje"));
                    }
                } catch (JSONException e) {
                    callback.onError(e.toString());
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    if (response.getString("Exito").equals("true")) {
                        callback.onSuccess(true);
                    } else {
                        callback.onError(response.getString("Mensaje"));
                    }
                } catch (JSONException e) {
                    callback.onError(e.toString());
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void handleFailure(RequestError error) {
        int i = this.kind;
        OutcomeListener callback = this.listener;
        switch (i) {
            case 1:
                try {
                    // A null response throws here, and the catch reports onError with
                    // error.toString().
                    int nState = error.response.statusCode;
                    if (nState == 401) {
                        callback.onUnauthorized();
                    } else {
                        callback.onError(error.toString());
                    }
                } catch (Exception e) {
                    callback.onError(error.toString());
                }
                break;
            default:
                try {
                    int nState = error.response.statusCode;
                    if (nState == 401) {
                        callback.onUnauthorized();
                    } else {
                        callback.onError(error.toString());
                    }
                } catch (Exception e) {
                    callback.onError(error.toString());
                }
                break;
        }
    }
}
