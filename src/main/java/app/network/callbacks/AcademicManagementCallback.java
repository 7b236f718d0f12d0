/*
 * Turns the server's JSON reply to an academic-management lookup into calls on an ActionCallback.
 * onResponse reads an IdGesAca from the first Resultado entry and passes it to onSuccess.
 * onErrorResponse handles transport failures: an HTTP 401 goes to onUnauthorized and anything else
 * to onError with the error text.
 */
package app.network.callbacks;

import android.util.Log;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.messages.ActionCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AcademicManagementCallback implements Response.ErrorListener, Response.Listener<JSONObject> {
    public final ActionCallback callback;

    public AcademicManagementCallback(ActionCallback getAcaId) {
        this.callback = getAcaId;
    }

    @Override
    public void onResponse(JSONObject obj) {
        ActionCallback callback = this.callback;
        JSONObject response = obj;
        try {
            // getString turns a JSON true into "true", so both a boolean true and the string
            // "true" pass. Values such as false or "True" take the Mensaje branch, and a missing
            // Exito throws into the catch.
            if (response.getString("Exito").equals("true")) {
                JSONArray m = response.getJSONArray("Resultado");
                // Stays "0" when Resultado is empty or its first element is not an object. Only
                // the first element is read, and a first object without IdGesAca throws into the
                // catch.
                String idGesAca = "0";

                if (m.length() > 0 && m.get(0) instanceof JSONObject)
                    idGesAca = ((JSONObject) m.get(0)).getString("IdGesAca");
                Log.d("result", response.toString());

                // The second onSuccess argument is always empty; nothing in this reply fills it.
                String tokenNot = "";

                callback.onSuccess(idGesAca, tokenNot);
            } else {
                String error = response.getString("Mensaje");
                callback.onError(error);
            }
        } catch (JSONException e) {
            // Parse errors end up here.
            callback.onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ActionCallback callback = this.callback;

        try {
            // networkResponse is null when no HTTP answer arrived, for example on a timeout. The
            // resulting NullPointerException lands in the catch, which still reports the error
            // text.
            int statusCode = error.networkResponse.statusCode;
            if (statusCode == 401)
                callback.onUnauthorized();
            else
                callback.onError(error.toString());
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
