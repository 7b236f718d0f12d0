package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cleaning.TaskCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Volley answer of the psychology records list (Exito / Resultado / Mensaje), handed to the screen's TaskCallback. */
public final class PsychologyListCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final TaskCallback callback;

    public PsychologyListCallback(TaskCallback onList) {
        this.callback = onList;
    }

    @Override
    public void onResponse(JSONObject obj) {
        TaskCallback onList;
        onList = this.callback;

        JSONObject response = obj;

        try {
            if (response.getString("Exito").equals("true")) {
                JSONArray resultJson = response.getJSONArray("Resultado");
                // Every item field is read through the ApiRequests helpers, so missing keys in one
                // record do not fail the list.
                ArrayList<PsychFile> files = new ArrayList<>();

                for (int i = 0; i < resultJson.length(); i++) {
                    JSONObject item = resultJson.getJSONObject(i);

                    String idExpPsi = ApiRequests.optString(item, "IdExpPsi");
                    String tit = ApiRequests.optString(item, "Tit");
                    String feExp = ApiRequests.optString(item, "FecExp");

                    boolean visFam = ApiRequests.optBoolean(item, "VisFam");
                    boolean leiFam = ApiRequests.optBoolean(item, "LeiFam");
                    String user = ApiRequests.optString(item, "Usu");

                    files.add(new PsychFile(idExpPsi, tit, feExp, user, visFam, leiFam));
                }

                onList.onSuccess(files);
            } else {
                String error = response.getString("Mensaje");
                onList.onError(error);
            }
        } catch (JSONException e) {
            // A parse failure is reported through onError, like a false Exito, so the caller
            // can tell it apart from a response with no records.
            onList.onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TaskCallback onList;
        onList = this.callback;

        try {
            int statusCode = error.networkResponse.statusCode;
            // A 401 calls onComplete. Any exception while reading the status falls back to onError.
            if (statusCode == 401)
                onList.onComplete();
            else
                onList.onError(error.toString());
        } catch (Exception e) {
            onList.onError(error.toString());
        }
    }
}
