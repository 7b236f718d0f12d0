/*
 * Builds CourseList objects from a server list response and passes them as one ArrayList to
 * CourseCallback.onList; failures go to onError and 401 replies to onUnauthorized. Only IdCurAsi
 * and IdCurTal are read through the ApiRequests optional helper. Every other field uses the strict
 * org.json getters, so a single course that lacks one of them turns the whole response into an
 * onError with the exception text.
 */
package remote.callbacks;

import app.network.callbacks.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.teacher.CourseList;

import listeners.CourseCallback;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class CourseListCallback implements Response.Listener, Response.ErrorListener {

    public final CourseCallback callback;

    public CourseListCallback(CourseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;

        try {
            if (response.getString("Exito").equals("true")) {
                List<CourseList> courseList = new ArrayList<>();
                // A missing Resultado array throws here and is reported as an error rather than as
                // an empty list.
                JSONArray courseArray = response.getJSONArray("Resultado");

                for (int i = 0; i < courseArray.length(); i++) {
                    JSONObject c = courseArray.getJSONObject(i);

                    // Arguments follow the CourseList constructor order; the literals false and 0
                    // are fixed for every course and are not read from the JSON.
                    CourseList course = new CourseList(
                            ApiRequests.optString(c, "IdCurAsi"),
                            c.getString("IdCur"),
                            c.getString("IdGra"),
                            c.getString("IdSec"),
                            c.getString("IdTal"),
                            ApiRequests.optString(c, "IdCurTal"),
                            c.getString("Cod"),
                            c.getString("Des"),
                            c.getString("Gra"),
                            c.getString("Sec"),
                            c.getString("TipCurAsiRes"),
                            c.getBoolean("EsTal"),
                            c.getBoolean("EsAre"),
                            c.getString("IdAdm"),
                            c.getString("Cur"),
                            false,
                            0,
                            c.getString("Col"),
                            c.getString("Sex"),
                            c.getInt("CanTarAct"),
                            c.getString("UrlFotCurAsi"),
                            c.getString("UrlFotAdm"),
                            c.getString("CurTal"));

                    courseList.add(course);
                }

                // The cast only relabels the ArrayList created above; the same list object is
                // passed on.
                callback.onList((java.util.ArrayList) courseList);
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
            // The catch also covers a reply with no networkResponse, which is then reported with
            // the error's text.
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
