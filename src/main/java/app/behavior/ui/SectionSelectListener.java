/*
 * Loads the students of a section when that section is picked in the behavior activity. It stores
 * the chosen position and section id on BehaviorActivity and shows the list with its loading
 * shimmer. It then posts the cycle, level, grade, section, person id and token to the
 * ListarAlumnos endpoint, and the result goes through StudentListCallback to a TaskCallback.
 */
package app.behavior.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import remote.callbacks.StudentListCallback;
import app.core3.CallbackHandler;
import pe.telbevio.profile.teacher.behavior.BehaviorActivity;
import pe.telbevio.tools.constructors.owl.Section;
import app.cleaning.TaskCallback;
import com.android.volley.Request;

public final class SectionSelectListener implements AdapterView.OnItemSelectedListener {

    public final BehaviorActivity activity;
    /**
     * The selected position indexes this list directly, so it must line up with the spinner's
     * items.
     */
    public final ArrayList sections;
    public final String baseUrl;
    public final String cycleId;
    public final String perLogId;
    public final String token;

    public SectionSelectListener(BehaviorActivity activity, ArrayList secs, String url, String cycle, String personId, String tk) {
        this.activity = activity;
        sections = secs;
        baseUrl = url;
        cycleId = cycle;
        perLogId = personId;
        token = tk;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The position is written to the activity first, because the section id and grade are read
        // back through activity.position.
        activity.position = position;
        activity.sectionId = ((Section)sections.get(activity.position)).getIdSec();
        String gradeId = ((Section)sections.get(activity.position)).getIdGrade();
        String cycle = cycleId;
        // The level is read from the activity at selection time. Cycle, person id and token were
        // fixed when the listener was constructed.
        String level = activity.level;
        String section = activity.sectionId;
        String personId = perLogId;
        String tk = token;

        activity.recyclerView.setVisibility(View.VISIBLE);
        // Every selection sends a new request, including the first selection Android reports after
        // the adapter is set.
        activity.recyclerView.showShimmer();
        TaskCallback callback = new TaskCallback(activity, 19);

        String url = baseUrl + "/Comportamiento/RegistroConductaMobile/ListarAlumnos";

        JSONObject parameters = new JSONObject();
        try {
            parameters.put("IdCicLec", cycle);
            parameters.put("Niv", level);
            parameters.put("IdGra", gradeId);
            parameters.put("IdSec", section);
            parameters.put("IdPerLog", personId);
            parameters.put("TK", tk);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("getStudents", url);

        Request request = new com.android.volley.toolbox.JsonObjectRequest(url, parameters, new StudentListCallback(callback), new StudentListCallback(callback));
        // 30 second timeout with up to 3 retries.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30 * 1000, 3, 0f));
        CallbackHandler.getInstance(activity).addRequest(request);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
