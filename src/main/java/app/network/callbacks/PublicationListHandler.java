/*
 * Parses a Volley JSON reply into a list of PublicationManagementAcademic summaries and reports
 * the outcome to an ActionDispatcher. onResponse checks "Exito", builds one summary per element of
 * "Resultado" and calls onPublicationsLoaded. Server or parse failures go to onError as text.
 * onErrorResponse sends HTTP 401 to onUnauthorized and other errors to onError.
 */
package app.network.callbacks;

import app.callback2.ActionDispatcher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PublicationListHandler implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final ActionDispatcher callback;

    public PublicationListHandler(ActionDispatcher callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject jsonObjectManagements = response;
        try {
            if (jsonObjectManagements.getString("Exito").equals("true")) {
                JSONArray jsonArrayManagements = jsonObjectManagements.getJSONArray("Resultado");
                ArrayList<PublicationManagementAcademic> publications = new ArrayList<>();
                for (int i = 0; i < jsonArrayManagements.length(); i++) {
                    JSONObject jsonObjectManagement = jsonArrayManagements.getJSONObject(i);
                    // Only IdGesAca, TipGes, Tit, the three dates, CanArc and CanAlu come from the
                    // reply. All are read with strict getters, so one element missing a key, or
                    // with a non-numeric count, fails the whole list. Every other argument is an
                    // empty string, false or an empty list.
                    PublicationManagementAcademic publication = new PublicationManagementAcademic(
                            jsonObjectManagement.getString("IdGesAca"),
                            "",
                            false,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            jsonObjectManagement.getString("TipGes"),
                            jsonObjectManagement.getString("Tit"),
                            jsonObjectManagement.getString("FecIni"),
                            jsonObjectManagement.getString("FecFin"),
                            jsonObjectManagement.getString("FecPub"),
                            jsonObjectManagement.getInt("CanArc"),
                            "",
                            jsonObjectManagement.getInt("CanAlu"),
                            new ArrayList<>()
                    );
                    publications.add(publication);
                }

                callback.onPublicationsLoaded(publications);
            } else callback.onError(jsonObjectManagements.getString("Mensaje"));
        } catch (JSONException e) {
            // Reports only the exception message, and no partial list is delivered.
            callback.onError(e.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // A null networkResponse throws NullPointerException, which the catch turns into
            // onError. A throw from onUnauthorized or onError also lands there, so onError can
            // follow it.
            if (error.networkResponse.statusCode == 401) {
                callback.onUnauthorized();
            } else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
