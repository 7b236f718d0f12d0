/*
 * Maps a server list response to TeacherAdmin objects and passes them to an ArrayResponseListener,
 * or reports onError or onUnauthorized. Success requires an Exito of "true". Each element of
 * Resultado becomes one TeacherAdmin in array order. All six fields go through
 * ApiRequests.optString, so only a missing envelope key or an element that is not an object causes
 * a JSONException.
 */
package remote.callbacks;

import app.network.callbacks.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.People.TeacherAdmin;

import app.assistance.ArrayResponseListener;

import com.android.volley.VolleyError;

public final class TeacherAdminListCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {

    public final ArrayResponseListener callback;

    public TeacherAdminListCallback(ArrayResponseListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;

        try {
            if (response.getString("Exito").equals("true")) {
                List<TeacherAdmin> teacherAdminList = new ArrayList<>();
                JSONArray teacherAdminArray = response.getJSONArray("Resultado");

                // An empty Resultado array produces an empty list, which still goes to onSuccess.
                for (int i = 0; i < teacherAdminArray.length(); i++) {
                    JSONObject c = teacherAdminArray.getJSONObject(i);

                    // IdAdm, Cod, Des, TipPer, Car and CarInt are all read as strings, in
                    // constructor order.
                    TeacherAdmin teacherAdmin = new TeacherAdmin(
                            ApiRequests.optString(c, "IdAdm"),
                            ApiRequests.optString(c, "Cod"),
                            ApiRequests.optString(c, "Des"),
                            ApiRequests.optString(c, "TipPer"),
                            ApiRequests.optString(c, "Car"),
                            ApiRequests.optString(c, "CarInt"));

                    teacherAdminList.add(teacherAdmin);
                }

                callback.onSuccess(teacherAdminList);
            } else {
                callback.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // The catch covers a reply with no networkResponse and reports its text through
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
