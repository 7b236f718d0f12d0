/*
 * Turns the academic activities JSON response into ActivityItem objects and hands the list, or an
 * error, to the TaggedDispatcher given at construction. onSuccess walks the Resultado array only
 * when Exito reads as the string true. onError sends a 401 to a logout through the
 * CalendarFragment held as the dispatcher's target, and every other failure back to the
 * dispatcher.
 */
package app.network.callbacks;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.calendar5.CalendarFragment;
import app.dispatch6.TaggedDispatcher;
import app.model.ActivityItem;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

public final class ActivitiesCallback implements SuccessListener, ErrorListener {
    public final TaggedDispatcher listener;

    public ActivitiesCallback(TaggedDispatcher callback) {
        this.listener = callback;
    }

    @Override
    public void onSuccess(Object response) {
        TaggedDispatcher callback = this.listener;
        JSONObject json = (JSONObject) response;
        try {
            // Exito is compared as a string, and getString also turns a JSON boolean into text, so
            // both true and "true" pass. A missing key throws JSONException and ends in the catch
            // below.
            if (json.getString("Exito").equals("true")) {
                JSONArray resultArray = json.getJSONArray("Resultado");
                Log.d("PUBDB", "" + resultArray.length());
                ArrayList<ActivityItem> activities = new ArrayList<>();
                // Items keep the array's order. An element that is not a JSON object makes
                // getJSONObject throw, and then no partial list is delivered.
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject item = resultArray.getJSONObject(i);
                    activities.add(new ActivityItem(
                            ApiRequests.optString(item, "stIdActividadAcademica"),
                            ApiRequests.optString(item, "stTipoActividad"),
                            ApiRequests.optString(item, "stColor"),
                            ApiRequests.optString(item, "stTitulo"),
                            ApiRequests.optString(item, "daFecha"),
                            ApiRequests.optBoolean(item, "TieneAdjuntos")
                    ));
                }
                // The second argument is always null on this path.
                callback.onResult(activities, null);
            } else {
                callback.onError(new Throwable("No se pudo obtener las publicaciones"));
            }
        } catch (JSONException e) {
            callback.onError(e);
        }
    }

    @Override
    public void onError(RequestError error) {
        TaggedDispatcher callback = this.listener;
        try {
            // Reading statusCode throws when the error carries no response. The catch then reports
            // the error to the dispatcher, as for any status other than 401.
            if (error.response.statusCode != 401) {
                callback.onError(error);
            } else {
                // On 401 the dispatcher's target must be a CalendarFragment; any other target
                // fails the cast and also ends in the catch. The dialog is closed before the
                // logout only if it is still showing.
                CalendarFragment fragment = (CalendarFragment) callback.target;
                if (fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
                ApiRequests.logout(fragment.activity);
            }
        } catch (Exception e) {
            callback.onError(error);
        }
    }
}
