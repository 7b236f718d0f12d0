/*
 * Maps a Volley JSON reply to UtilsChild entries for a TaskCallback. Unlike the other handlers
 * here, it implements the typed Listener<JSONObject>, so no cast is needed, and every entry field
 * is read through JsonFieldReader.optString rather than getString. Success calls onSuccess with
 * the list, and a false flag or a parse error calls onError. An HTTP 401 calls onComplete instead
 * of onError.
 */
package responsehandlers;

import network.JsonFieldReader;

import app.cleaning.TaskCallback;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.children.UtilsChild;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class UtilsListHandler implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final TaskCallback listener;

    public UtilsListHandler(TaskCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject result) {
        JSONObject response = result;
        try {
            // A missing "Exito" or "Resultado", a non-object element, or a missing "Mensaje" in
            // the else branch throws JSONException, which is reported below as the exception text.
            if (response.getString("Exito").equals("true")) {
                JSONArray dataList = response.getJSONArray("Resultado");
                ArrayList<UtilsChild> list = new ArrayList<UtilsChild>();
                JSONObject jsonObject;
                UtilsChild child;
                for (int i = 0; i < dataList.length(); i++) {
                    jsonObject = dataList.getJSONObject(i);
                    child = new UtilsChild(
                            JsonFieldReader.optString(jsonObject, "IdAluLisUti"),
                            JsonFieldReader.optString(jsonObject, "CanEnt"),
                            JsonFieldReader.optString(jsonObject, "ObsEnt"),
                            JsonFieldReader.optString(jsonObject, "Con"),
                            JsonFieldReader.optString(jsonObject, "CanSol"),
                            JsonFieldReader.optString(jsonObject, "Obs"),
                            JsonFieldReader.optString(jsonObject, "Est"));
                    list.add(child);
                }
                listener.onSuccess(list);
            } else {
                listener.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            listener.onError(e.toString());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // A null networkResponse throws here and the catch reports onError, so a request that
            // got no reply never reaches onComplete.
            if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                listener.onComplete();
            } else {
                listener.onError(error.toString());
            }
        } catch (Exception ex) {
            listener.onError(error.toString());
        }
    }

}
