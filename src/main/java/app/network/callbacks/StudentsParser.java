/*
 * Parses a list of students' task results into Student objects for a TaskCallback. Each
 * "Resultado" element is read with ApiRequests opt helpers, and its "TipNot" string chooses the
 * ScoreType. A false "Exito" forwards "Mensaje" to onError, and a JSONException is reported by its
 * message. Transport failures map 401 to onUnauthorized and the rest to onError.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cleaning.TaskCallback;
import app.network.http.ErrorListener;
import net.RequestError;
import app.network.http.SuccessListener;
import app.tasks.ScoreType;
import pe.telbevio.tools.constructors.publications.tasks.Student;

public final class StudentsParser implements SuccessListener, ErrorListener {
    public final TaskCallback listener;

    public StudentsParser(TaskCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object r) {
        TaskCallback callback = this.listener;
        JSONObject response = (JSONObject) r;
        try {
            if (response.getString("Exito").equals("true")) {
                JSONArray jsonArray = response.getJSONArray("Resultado");

                ArrayList<Student> list = new ArrayList<>();

                // Elements keep server order. An empty array succeeds with an empty list, while
                // one element that is not an object throws and discards the whole list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonStudent = jsonArray.getJSONObject(i);
                    // ScoreType.quality is chosen only when "TipNot" equals "_CUALITATIVO"
                    // ignoring case, so "_cualitativo" also matches. Any other value maps to
                    // quantity. "CanRes" is the only field read as an int.
                    Student s = new Student(
                            ApiRequests.optString(jsonStudent, "IdGesAcaAsi"),
                            ApiRequests.optString(jsonStudent, "PunObt"),
                            ApiRequests.optString(jsonStudent, "TipNot").equalsIgnoreCase("_CUALITATIVO") ? ScoreType.quality : ScoreType.quantity,
                            ApiRequests.optString(jsonStudent, "IdGesAca"),
                            ApiRequests.optString(jsonStudent, "CodAlu"),
                            ApiRequests.optString(jsonStudent, "DesAlu"),
                            ApiRequests.optString(jsonStudent, "IdAluCicLec"),
                            ApiRequests.optString(jsonStudent, "Gra"),
                            ApiRequests.optString(jsonStudent, "Sec"),
                            ApiRequests.optString(jsonStudent, "FecRes"),
                            ApiRequests.optInt(jsonStudent, "CanRes"),
                            ApiRequests.optString(jsonStudent, "FecCal")
                    );
                    list.add(s);
                }
                callback.onSuccess(list);
            } else {
                callback.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            // getMessage leaves out the exception's class name, unlike the parsers that report
            // toString.
            callback.onError(e.getMessage());
        }
    }

    @Override
    public void handleFailure(RequestError error) {
        TaskCallback callback = this.listener;
        try {
            // Without a response the dereference throws, and the catch reports it through onError.
            int nState = error.response.statusCode;
            if (nState == 401) {
                callback.onUnauthorized();
            } else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
