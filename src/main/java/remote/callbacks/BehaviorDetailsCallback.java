package remote.callbacks;

import app.network.callbacks.ApiRequests;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.behavior.BehaviorDetails;

import app.assistance.ArrayResponseListener;

import x3.r_2;

/**
 * Parses a single "Resultado" object, not an array, into one BehaviorDetails object.
 */
public final class BehaviorDetailsCallback implements x3.o_2, x3.n_2 {

    public final ArrayResponseListener callback;

    public BehaviorDetailsCallback(ArrayResponseListener callback) {
        this.callback = callback;
    }

    @Override
    public void c(Object o) {
        JSONObject response = (JSONObject) o;

        try {
            // Any "Exito" value other than "true" reports "Mensaje". A missing key reports the
            // JSONException text.
            if (response.getString("Exito").equals("true")) {
                JSONObject c = response.getJSONObject("Resultado");

                BehaviorDetails behaviorDetails = new BehaviorDetails(
                        ApiRequests.optString(c, "IdRegCon"),
                        ApiRequests.optString(c, "IdGra"),
                        ApiRequests.optString(c, "IdAluCicLec"),
                        ApiRequests.optString(c, "IdAdm"),
                        ApiRequests.optString(c, "IdPer"),
                        ApiRequests.optString(c, "FecReg"),
                        ApiRequests.optDouble(c, "Pun"),
                        ApiRequests.optString(c, "Val"),
                        ApiRequests.optString(c, "Obs"),
                        ApiRequests.optString(c, "IdAmoCom"),
                        ApiRequests.optString(c, "CodAlu"),
                        ApiRequests.optString(c, "DesAlu")
                );

                callback.onSuccess(behaviorDetails);
            } else {
                callback.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
        }
    }

    @Override
    public void d(r_2 error) {
        try {
            // A 401 status goes only to onUnauthorized. If reading the status throws, the error
            // goes to onError.
            if (error.a.a == 401) {
                callback.onUnauthorized();
                return;
            }
            callback.onError(error.toString());

        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }

}
