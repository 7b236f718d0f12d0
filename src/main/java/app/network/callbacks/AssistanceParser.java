/*
 * Parses an attendance list response into AssistanceStudentTeacher objects and hands the list to a
 * TaggedCallback. When "Exito" is "true", each element of "Resultado" becomes one object, in array
 * order. Any other value sends the server's "Mensaje" to onError. A 401 transport failure does not
 * call the callback at all; it logs out through the activity of the CourseAttendanceFragment that
 * the callback targets.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch5.TaggedCallback;
import app.network.http.ErrorListener;
import net.RequestError;
import app.network.http.SuccessListener;
import app.ui.assistance.CourseAttendanceFragment;
import pe.telbevio.tools.constructors.assistance.AssistanceStudentTeacher;

public final class AssistanceParser implements SuccessListener, ErrorListener {
    public final TaggedCallback listener;

    public AssistanceParser(TaggedCallback callback) {
        this.listener = callback;
    }

    @Override
    public void handleResponse(Object r) {
        TaggedCallback callback = listener;
        JSONObject response = (JSONObject) r;
        try {
            if (response.getString("Exito").equals("true")) {
                JSONArray jsonArray = response.getJSONArray("Resultado");
                ArrayList<AssistanceStudentTeacher> list = new ArrayList<>();
                // An empty "Resultado" array still succeeds and delivers an empty list. A single
                // element that is not an object throws and discards the whole list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    list.add(new AssistanceStudentTeacher(
                            ApiRequests.optString(jsonObject, "IdAsi"),
                            ApiRequests.optString(jsonObject, "IdAluCicLec"),
                            ApiRequests.optString(jsonObject, "IdAsiMot"),
                            ApiRequests.optString(jsonObject, "IdAsiTip"),
                            ApiRequests.optString(jsonObject, "Alu"),
                            ApiRequests.optString(jsonObject, "IdCicLec"),
                            ApiRequests.optString(jsonObject, "Cod"),
                            ApiRequests.optString(jsonObject, "UsrCr"),
                            ApiRequests.optString(jsonObject, "MaqCr"),
                            ApiRequests.optBoolean(jsonObject, "EsRegPad"),
                            ApiRequests.optBoolean(jsonObject, "EsRegAutApr"),
                            ApiRequests.optBoolean(jsonObject, "EsRegApr"),
                            ApiRequests.optString(jsonObject, "ComFin")
                    ));
                }
                callback.onSuccess(list);
            } else {
                callback.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            // The callback receives the exception's toString, which includes its class name, not
            // just its message.
            callback.onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void handleFailure(RequestError error) {
        TaggedCallback callback = listener;
        try {
            // A RequestError without a response throws NullPointerException here, and the catch
            // reports it through onError.
            int nState = error.response.statusCode;
            if (nState == 401) {
                // This requires callback.target to be a CourseAttendanceFragment. Any other target
                // throws ClassCastException, which the catch turns into onError instead of a
                // logout.
                ApiRequests.logout(((CourseAttendanceFragment) callback.target).attachedActivity);
            } else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
