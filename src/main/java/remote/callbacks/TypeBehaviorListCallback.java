/*
 * Maps a server list response to TypeBehavior objects and passes them to an ArrayResponseListener,
 * or reports onError or onUnauthorized. Success requires an Exito of "true". Each element of
 * Resultado becomes one TypeBehavior in array order. Every field, including Pun, is read as a
 * string through ApiRequests.optString.
 */
package remote.callbacks;

import app.network.callbacks.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.behavior.TypeBehavior;

import app.assistance.ArrayResponseListener;

import com.android.volley.VolleyError;

public final class TypeBehaviorListCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {

    public final ArrayResponseListener callback;

    public TypeBehaviorListCallback(ArrayResponseListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        try {
            if (response.getString("Exito").equals("true")) {
                List<TypeBehavior> typeBehaviorList = new ArrayList<>();
                JSONArray typeBehaviorListArray = response.getJSONArray("Resultado");

                // An empty array still leads to onSuccess with an empty list.
                for (int i = 0; i < typeBehaviorListArray.length(); i++) {
                    JSONObject c = typeBehaviorListArray.getJSONObject(i);

                    // Pun is read with optString here, not optDouble as in the behavior mappings,
                    // so TypeBehavior receives it as text.
                    TypeBehavior typeBehavior = new TypeBehavior(
                            ApiRequests.optString(c, "IdTipAmo"),
                            ApiRequests.optString(c, "IdAmo"),
                            ApiRequests.optString(c, "Amo"),
                            ApiRequests.optString(c, "TipAmo"),
                            ApiRequests.optString(c, "AmoPad"),
                            ApiRequests.optString(c, "Pun"),
                            ApiRequests.optString(c, "IdAmoPad"),
                            ApiRequests.optString(c, "IdAmoCom"));

                    typeBehaviorList.add(typeBehavior);
                }

                callback.onSuccess(typeBehaviorList);
            } else {
                // A missing Mensaje throws, and the catch reports the exception text instead.
                callback.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // If there is no networkResponse this throws, and the catch sends the error text to
            // onError.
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
