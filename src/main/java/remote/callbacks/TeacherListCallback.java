/*
 * Maps a server list response to Teacher objects and passes them to a DispatchCallback, which
 * takes exception objects for failures instead of strings. A server refusal becomes a
 * Resources.NotFoundException that carries Mensaje. Parse failures pass the JSONException itself,
 * and network failures pass the VolleyError. A 401 reply goes to onUnauthorized instead.
 */
package remote.callbacks;

import app.network.callbacks.ApiRequests;

import android.content.res.Resources;

import app.calendar3.DispatchCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.People.Teacher;

import com.android.volley.VolleyError;

public final class TeacherListCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {

    public final DispatchCallback callback;

    public TeacherListCallback(DispatchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;

        try {
            if (response.getString("Exito").equals("true")) {
                List<Teacher> teacherList = new ArrayList<>();
                JSONArray teacherArray = response.getJSONArray("Resultado");

                for (int i = 0; i < teacherArray.length(); i++) {
                    JSONObject c = teacherArray.getJSONObject(i);

                    // Only IdAdm, Cod, Des, Sexo, Cur and EsTut come from the JSON; the 0 and the
                    // empty strings fill the remaining constructor slots with constant values.
                    Teacher teacher = new Teacher(
                            ApiRequests.optString(c, "IdAdm"),
                            0,
                            ApiRequests.optString(c, "Cod"),
                            "",
                            "",
                            "",
                            ApiRequests.optString(c, "Des"),
                            ApiRequests.optString(c, "Sexo"),
                            ApiRequests.optString(c, "Cur"),
                            "",
                            "",
                            ApiRequests.optBoolean(c, "EsTut"));

                    teacherList.add(teacher);
                }

                callback.onSuccess(teacherList);

            } else {
                String message = response.getString("Mensaje");
                // The exception only carries the Mensaje text to onError and is never thrown.
                Resources.NotFoundException e = new Resources.NotFoundException(message);
                callback.onError(e);
            }

        } catch (JSONException e) {
            // Malformed JSON reaches the callback as the JSONException itself.
            callback.onError(e);
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // A missing networkResponse throws here; the catch still forwards the same VolleyError
            // object.
            if (error.networkResponse.statusCode == 401) {
                callback.onUnauthorized();
                return;
            }
            callback.onError(error);

        } catch (Exception e) {
            callback.onError(error);
        }
    }


}
