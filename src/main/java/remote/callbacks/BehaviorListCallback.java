/*
 * Parses a server list response into Behavior objects and passes the whole list to a
 * BehaviorResultCallback, or passes it an error or unauthorized signal instead. A response
 * succeeds only when Exito reads "true". Each element of the Resultado array is then mapped, in
 * array order, into one Behavior. Failures carry either the server's Mensaje text or the text of
 * the exception or Volley error.
 */
package remote.callbacks;

import app.network.callbacks.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.behavior.Behavior;

import app.behavior.ui.BehaviorResultCallback;

import com.android.volley.VolleyError;

public final class BehaviorListCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {

    public final BehaviorResultCallback callback;

    public BehaviorListCallback(BehaviorResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        try {
            if (response.getString("Exito").equals("true")) {
                List<Behavior> behaviorList = new ArrayList<>();
                JSONArray behaviorArray = response.getJSONArray("Resultado");

                // An empty Resultado array gives an empty list, which is still delivered through
                // onSuccess.
                for (int i = 0; i < behaviorArray.length(); i++) {
                    // If an element is not a JSON object this throws, the whole response goes to
                    // onError, and no partial list is delivered.
                    JSONObject c = behaviorArray.getJSONObject(i);

                    // Field values come through ApiRequests.optString and optDouble, so the
                    // handling of a missing key is decided there rather than by throwing here.
                    Behavior behavior = new Behavior(
                            ApiRequests.optString(c, "IdRegCon"),
                            ApiRequests.optString(c, "Cod"),
                            ApiRequests.optString(c, "Des"),
                            ApiRequests.optString(c, "NomAtr"),
                            ApiRequests.optString(c, "Amo"),
                            ApiRequests.optString(c, "Val"),
                            ApiRequests.optDouble(c, "Pun"),
                            ApiRequests.optString(c, "Obs"),
                            ApiRequests.optString(c, "FecCr"));

                    behaviorList.add(behavior);
                }

                callback.onSuccess(behaviorList);
            } else {
                // If Mensaje is missing, the resulting JSONException is caught below and its text
                // is reported instead.
                callback.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // A 401 status goes only to onUnauthorized. If reading error.networkResponse.statusCode throws, the error is
            // reported through onError instead.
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
