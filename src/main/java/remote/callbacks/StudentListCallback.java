/*
 * Parses a server list response into Student objects and passes the list to a TaskCallback, or
 * reports onError or onUnauthorized. On success the whole response is first written to the debug
 * log, and then each Resultado element is mapped in order. Fields are read through the ApiRequests
 * optional helpers, so a missing field is not an error by itself.
 */
package remote.callbacks;

import app.network.callbacks.ApiRequests;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.behavior.Student;

import app.cleaning.TaskCallback;

import com.android.volley.VolleyError;

public final class StudentListCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {

    public final TaskCallback callback;

    public StudentListCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;

        try {
            if (response.getString("Exito").equals("true")) {
                // Logged under the tag getStudents before parsing, so the raw response appears
                // even if the parsing below fails.
                Log.d("getStudents", response.toString());
                List<Student> studentList = new ArrayList<>();
                JSONArray studentArray = response.getJSONArray("Resultado");

                for (int i = 0; i < studentArray.length(); i++) {
                    JSONObject c = studentArray.getJSONObject(i);

                    // Uses the same twelve keys, in the same order, as the single BehaviorDetails
                    // mapping, one Student per array element.
                    Student student = new Student(
                            ApiRequests.optString(c, "IdRegCon"),
                            ApiRequests.optString(c, "IdGra"),
                            ApiRequests.optString(c, "IdAluCicLec"),
                            ApiRequests.optString(c, "IdAdm"),
                            ApiRequests.optString(c, "IdPer"),
                            ApiRequests.optString(c, "FecReg"),
                            ApiRequests.optDouble(c, "Pun"),
                            ApiRequests.optString(c, "Val"),
                            ApiRequests.optString(c, "Obs"),
                            ApiRequests.optString(c, "IdAmoCom"),
                            ApiRequests.optString(c, "CodAlu"),
                            ApiRequests.optString(c, "DesAlu"));

                    studentList.add(student);
                }

                // An empty Resultado array still reaches onSuccess, as an empty list.
                callback.onSuccess(studentList);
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
            // A 401 reply goes only to onUnauthorized; a missing networkResponse throws and is
            // reported through onError.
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
