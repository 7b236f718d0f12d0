/*
 * Turns a successful attendance response into sorted AssistanceCourseStudent records and writes
 * them straight into the period adapter of the PeriodAttendanceFragment held as the listener's
 * target, then closes that fragment's progress dialog. If the server reports failure or the JSON
 * cannot be parsed, the error goes to the listener's onError instead. When the request itself
 * fails, a 401 status logs the user out through the fragment's activity, and every other failure
 * goes to onError. The listener's target must be a PeriodAttendanceFragment. In handleResponse
 * that cast sits outside the JSONException handler, so a wrong target type escapes as a
 * ClassCastException.
 */
package app.network.callbacks;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.assistance.ui.AssistanceAdapter;
import app.attendance3.PeriodAttendanceFragment;
import app.callback2.TaggedCallback;
import app.network.ErrorListener;
import net.RequestError;
import app.network.SuccessListener;
import pe.telbevio.tools.constructors.assistance.AssistanceCourseStudent;

public final class AssistanceStudentListCallback implements SuccessListener, ErrorListener {

    public final TaggedCallback listener;

    public AssistanceStudentListCallback(final TaggedCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(final Object response) {

        final TaggedCallback listener = this.listener;
        final JSONObject jSONObject = (JSONObject) response;

        try {

            // Success requires the exact string "true". Any other value sends the "Mensaje" text
            // to onError, and a missing "Exito" key throws JSONException.
            if (jSONObject.getString("Exito").equals("true")) {

                final JSONArray jSONArray = jSONObject.getJSONArray("Resultado");
                final ArrayList<AssistanceCourseStudent> assistanceCoursesStudents = new ArrayList<>();

                // Each array element becomes one record. A non-object element throws JSONException
                // and aborts the whole loop, so the adapter never receives a partial list.
                for (int i = 0; i < jSONArray.length(); i++) {

                    final JSONObject insideObject = jSONArray.getJSONObject(i);
                    final AssistanceCourseStudent assistanceCourseStudent = new AssistanceCourseStudent(
                            JsonFieldReader.optString(insideObject, "IdAsi"),
                            JsonFieldReader.optString(insideObject, "IdAsiTip"),
                            JsonFieldReader.optString(insideObject, "IdAsiMot"),
                            JsonFieldReader.optString(insideObject, "IdAsiPerm"),
                            JsonFieldReader.optString(insideObject, "IdAlu"),
                            JsonFieldReader.optString(insideObject, "IdAluCicLec"),
                            JsonFieldReader.optString(insideObject, "TipAsi"),
                            JsonFieldReader.optString(insideObject, "TipAsiDes"),
                            JsonFieldReader.optString(insideObject, "MotDes"),
                            JsonFieldReader.optString(insideObject, "FecAsi"),
                            JsonFieldReader.optString(insideObject, "Des"),
                            JsonFieldReader.optString(insideObject, "Cod"));
                    assistanceCoursesStudents.add(assistanceCourseStudent);
                }

                final PeriodAttendanceFragment target = (PeriodAttendanceFragment) listener.target;
                final AssistanceAdapter periodAdapter = target.periodAdapter;

                // The list is cleared and redrawn before the new rows are added, so rows from an
                // earlier load never mix with this result.
                periodAdapter.assistances.clear();
                periodAdapter.refresh();

                // Sorting uses AssistanceCourseStudent's natural ordering, which applies here
                // before the records reach the adapter.
                Collections.sort(assistanceCoursesStudents);

                periodAdapter.assistances.addAll(assistanceCoursesStudents);

                // With no records, a single Integer 0 is added, so the adapter's list holds one
                // entry of a different type instead of being empty.
                if (assistanceCoursesStudents.size() == 0) {
                    periodAdapter.assistances.add(0);
                }

                periodAdapter.refresh();

                // The dialog is dismissed only on this path. The failure branch and the JSON error
                // branch leave it open here.
                target.progressDialog.dismiss();
            } else {
                listener.onError(jSONObject.getString("Mensaje"));
            }
        } catch (final JSONException e) {

            listener.onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void handleError(final RequestError requestError) {

        final TaggedCallback listener = this.listener;

        try {
            // If requestError.response is null, this access throws. The catch below then reports
            // the failure through onError.
            if (requestError.response.statusCode == 401) {
                // The cast to PeriodAttendanceFragment is needed to reach an activity for logout.
                // A wrong target type is caught below and reported as an ordinary error.
                JsonFieldReader.logout(((PeriodAttendanceFragment) listener.target).getActivity());
            } else {
                listener.onError(requestError.toString());
            }
        } catch (final Exception e) {
            listener.onError(requestError.toString());
        }
    }
}
