/*
 * Turns a single-object server response into a BehaviorDetails and passes it, or any failure, to
 * an ArrayResponseListener. The envelope is read as Exito (success when it reads "true"),
 * Resultado (the payload object) and Mensaje (the failure text). Payload fields go through
 * ApiRequests.optString and optDouble. A missing envelope key raises JSONException, which onError
 * receives as text.
 */
package remote.callbacks;

import app.network.callbacks.ApiRequests;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.behavior.BehaviorDetails;

import app.assistance.ArrayResponseListener;

import com.android.volley.VolleyError;

public final class BehaviorDetailsCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {

    public final ArrayResponseListener callback;

    public BehaviorDetailsCallback(ArrayResponseListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;

        try {
            // Exito is compared as a string; getString also turns a JSON boolean true into "true",
            // so either form counts as success.
            if (response.getString("Exito").equals("true")) {
                JSONObject c = response.getJSONObject("Resultado");

                // Twelve values in constructor order; Pun is the only one read as a number.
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
    public void onErrorResponse(VolleyError error) {
        try {
            // A reply with no networkResponse, such as a timeout or a lost connection, makes this
            // line throw; the catch then reports the same error text, so onUnauthorized is reached
            // only for an actual 401 reply.
            if (error.networkResponse.statusCode == 401) {
                callback.onUnauthorized();
                return;
            }
            callback.onError(error.toString());

        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }

}
