/*
 * Turns a Volley JSON reply into a list of ValidateCleaning rows and reports the outcome to one
 * CleaningCallback. When Exito reads "true", onResponse builds one row for each element of the
 * Resultado array; otherwise it forwards the server's Mensaje. onErrorResponse maps HTTP 401 to
 * onUnauthorized and every other failure to onError.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cleaning.CleaningCallback;
import pe.telbevio.tools.constructors.cleaning.ValidateCleaning;

/**
 * Parses the cleaning-list response into [ValidateCleaning] rows and routes the
 * outcome through [CleaningCallback].
 */
public final class CleaningResponseHandler
    implements com.android.volley.Response.Listener<org.json.JSONObject>, com.android.volley.Response.ErrorListener {

    /**
     * Each response ends in exactly one call here: onSuccess, onError or onUnauthorized.
     */
    private final CleaningCallback callback;

    public CleaningResponseHandler(CleaningCallback callback) {
        this.callback = callback;
    }

    @Override public void onResponse(org.json.JSONObject responseObj) {
        JSONObject response = responseObj;
        try {
            // A missing Exito, Resultado or Mensaje key, or an array element that is not an
            // object, throws JSONException. That ends in onError with the exception text, and no
            // partial list is delivered.
            if (response.getString("Exito").equals("true")) {
                JSONArray result = response.getJSONArray("Resultado");
                ArrayList<ValidateCleaning> data = new ArrayList<>();
                for (int i = 0; i < result.length(); i++) {
                    JSONObject objValidateCleaning = result.getJSONObject(i);
                    ValidateCleaning d = new ValidateCleaning(
                        JsonFieldReader.optString(objValidateCleaning, "IdLimDes"),
                        JsonFieldReader.optInt(objValidateCleaning, "IdAreLimDes"),
                        JsonFieldReader.optString(objValidateCleaning, "Obs"),
                        JsonFieldReader.optString(objValidateCleaning, "Area"),
                        JsonFieldReader.optString(objValidateCleaning, "IdPerLim"),
                        JsonFieldReader.optBoolean(objValidateCleaning, "Ver"),
                        JsonFieldReader.optString(objValidateCleaning, "FecVer"),
                        JsonFieldReader.optString(objValidateCleaning, "FecLim"),
                        JsonFieldReader.optString(objValidateCleaning, "Per"),
                        JsonFieldReader.optString(objValidateCleaning, "PerVer"));
                    data.add(d);
                }
                // An empty Resultado array still reaches onSuccess, with an empty list.
                callback.onSuccess(data);
            } else {
                callback.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override public void onErrorResponse(com.android.volley.VolleyError error){
        try{
            // If the error carries no networkResponse, reading statusCode throws
            // NullPointerException, and the catch below turns that into onError.
            if(error.networkResponse.statusCode == 401){
                callback.onUnauthorized();
            }
            else{
                callback.onError(error.toString());
            }
        }
        catch (Exception ex){
            callback.onError(error.toString());
        }
    }
}
