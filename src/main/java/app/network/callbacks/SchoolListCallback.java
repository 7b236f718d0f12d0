/*
 * Every school field is read with a strict getter: one int, five strings and two booleans. A
 * single record missing any of them, or holding a value of the wrong type, sends the whole
 * response to onError. Success is judged by comparing "Exito" with the string "true".
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import listeners.ItemsListener;
import app.network.ErrorListener;
import net.RequestError;
import app.network.SuccessListener;
import pe.telbevio.tools.constructors.School;

/**
 * Builds the school list for an ItemsListener. Request errors always go to onError, including a
 * 401.
 */
public final class SchoolListCallback implements SuccessListener, ErrorListener {

    public final ItemsListener listener;

    public SchoolListCallback(final ItemsListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(final Object response) {

        ItemsListener listener = this.listener;
        final JSONObject jSONObject = (JSONObject) response;

        try {

            // Any "Exito" value other than "true" sends "Mensaje" to onError and builds no list.
            if (jSONObject.getString("Exito").equals("true")) {

                final JSONArray jSONArray = jSONObject.getJSONArray("Resultado");
                final ArrayList<School> schools = new ArrayList<>();

                for (int i = 0; i < jSONArray.length(); i++) {

                    final JSONObject insideObject = jSONArray.getJSONObject(i);
                    final School school = new School(
                            insideObject.getInt("inIdColegio"),
                            insideObject.getString("stNombre"),
                            insideObject.getString("stTag"),
                            insideObject.getString("stEnlaceSianet1"),
                            insideObject.getString("stEnlaceSianet2"),
                            insideObject.getString("stEnlaceSianet3"),
                            insideObject.getBoolean("boMostrarDeudas"),
                            insideObject.getBoolean("boFacturacionElectronica"));
                    schools.add(school);
                }

                // The raw ArrayList cast lets the School list pass to onItems whatever element
                // type that method declares.
                listener.onItems((ArrayList) schools);
            } else {
                listener.onError(jSONObject.getString("Mensaje"));
            }
        } catch (final JSONException e) {
            // A parse failure is reported with toString, so the message includes the exception
            // class name.
            listener.onError(e.toString());
        }
    }

    @Override
    public void handleError(final RequestError requestError) {
        // No status code is read, so this path does not depend on requestError.response being
        // present.
        listener.onError(requestError.toString());
    }
}
