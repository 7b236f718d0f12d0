/*
 * Converts the assistance-motive list in the reply into TypeMotiveAssistance objects and hands the
 * whole list to AssistanceMotiveCallbackApi.onMotivesLoaded. A false Exito, a JSON problem or a
 * network failure goes to onError instead, and an HTTP 401 goes to onUnauthorized. The listener is
 * raw, so onResponse receives Object and casts it.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.callbacks.AssistanceMotiveCallbackApi;
import pe.telbevio.tools.constructors.assistance.TypeMotiveAssistance;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AssistanceMotiveCallback implements Response.Listener, Response.ErrorListener {

    public final AssistanceMotiveCallbackApi callback;

    public AssistanceMotiveCallback(AssistanceMotiveCallbackApi onMotives) {
        this.callback = onMotives;
    }

    @Override
    public void onResponse(Object obj) {
        AssistanceMotiveCallbackApi onMotive;
        onMotive = this.callback;

        // The listener must be registered for JSONObject responses; any other body type fails this
        // cast, which the JSONException handler does not catch.
        JSONObject response = (JSONObject)obj;
        try {
            if (response.getString("Exito").equals("true")) {
                JSONArray array = response.getJSONArray("Resultado");
                ArrayList<TypeMotiveAssistance> motivesList = new ArrayList<>();

                // The list is built in full before the callback runs. If any element fails to
                // parse, the earlier entries are not delivered and onError gets the exception
                // text. An empty Resultado yields an empty list, not an error.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);

                    // The text fields go through ApiRequests.optString. Pun, ConObs and VisLib use
                    // getDouble and getBoolean, which throw JSONException when the key is missing
                    // or cannot be converted, and that fails the whole list.
                    String idAsiMot = ApiRequests.optString(jsonObject, "IdAsiMot");
                    String Des = ApiRequests.optString(jsonObject, "Des");
                    String AbrPad = ApiRequests.optString(jsonObject, "Abr");
                    String TipPun = ApiRequests.optString(jsonObject, "TipPun");
                    double Pun = jsonObject.getDouble("Pun");
                    boolean ConObs = jsonObject.getBoolean("ConObs");
                    boolean VisLib = jsonObject.getBoolean("VisLib");

                    TypeMotiveAssistance motive = new TypeMotiveAssistance(idAsiMot, Des, AbrPad, TipPun, Pun, ConObs, VisLib);
                    motivesList.add(motive);
                }

                onMotive.onMotivesLoaded(motivesList);
            } else {
                String error = response.getString("Mensaje");
                onMotive.onError(error);
            }
        } catch (JSONException e) {
            onMotive.onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AssistanceMotiveCallbackApi onMotive;
        onMotive = this.callback;

        try {
            // A null networkResponse, when no HTTP answer arrived, throws here and is reported
            // through onError by the catch.
            int statusCode = error.networkResponse.statusCode;
            if (statusCode == 401)
                onMotive.onUnauthorized();
            else
                onMotive.onError(error.toString());
        } catch (Exception e) {
            onMotive.onError(error.toString());
        }
    }
}
