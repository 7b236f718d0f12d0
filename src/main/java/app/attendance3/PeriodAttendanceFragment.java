/*
 * Shows a course's attendance records one period at a time. onCreateView parses the course from
 * the activity intent or the fragment arguments, reads session values from AppHelpers, and queues
 * three requests, for attendance types, attendance motives and periods, each with a callback that
 * receives this fragment. PeriodNavListener moves periodIndex, then calls updatePeriodButtons and
 * loadCourseAttendance. loadCourseAttendance posts the query for that period and hands the reply
 * to the kind-8 callback, which reads getProgress and the public fields.
 */
package app.attendance3;

import urls.UrlBuilder;

import app.network.callbacks.ApiRequests;
import app.network.callbacks.AssistanceStudentListCallback;
import app.util3.AppHelpers;
import app.helper.AppHelper;
import app.callback2.TaggedCallback;
import app.dispatch5.ActionRouter;
import app.dispatch5.ResponseRouter;
import app.dispatch6.TaggedDispatcher;
import app.assistance.ui.AssistanceAdapter;
import app.core3.BaseActivity;
import app.core3.CallbackHandler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.R;
import pe.telbevio.tools.constructors.Period;
import pe.telbevio.tools.constructors.courses.Course;

import com.android.volley.Request;

import com.android.volley.toolbox.JsonObjectRequest;

import app.decoration.ItemSpacingDecoration;

public class PeriodAttendanceFragment extends Fragment {
    /**
     * Periods in order, filled outside this class after the periods request. periodIndex points
     * into this list, and currentPeriod holds the code of the period on screen.
     */
    public ArrayList periods;
    /** The attendance motives of the school (requestAttendanceMotives, ActionRouter kind 4). */
    public final java.util.ArrayList<Object> motives = new java.util.ArrayList<>();
    public int periodIndex;
    public String currentPeriod;
    public TextView periodLabel;
    public CardView nextButton, prevButton;
    public ProgressDialog progressDialog;
    public String token;
    public Course course;
    public String studentId;
    public AssistanceAdapter periodAdapter;
    public String baseUrl;
    public String cycleId;

    public PeriodAttendanceFragment() {
        Calendar.getInstance();
    }

    /**
     * Shows the progress dialog, then sends a JSON body with the school year, period, student,
     * course and token to the per-period attendance URL. Volley's JsonObjectRequest uses POST when
     * it is given a body. The same AssistanceStudentListCallback type serves as both the success
     * and the error listener, and each instance wraps the kind-8 callback.
     */
    public final void loadCourseAttendance(String idPer) {

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        final TaggedCallback callback = new TaggedCallback(this, 8);

        String idCurAsi = course.getIdCurAsi();
        String url = UrlBuilder.buildUrl(baseUrl, "/Asistencia/AsistenciaCursoMobile/ListarCursoAsistenciaPorPeriodo");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("IdCicLec", cycleId);
            jsonObject.put("IdPer", idPer);
            jsonObject.put("IdAlu",  studentId);
            jsonObject.put("IdCurAsi", idCurAsi);
            jsonObject.put("IdPerLog", studentId);
            jsonObject.put("TK",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("listCourAssistPeriod", url);
        // The token is left out of the logged body
        try {
            // Logs a parsed copy, so removing "TK" does not touch the body that is actually sent.
            JSONObject loggedObject = new JSONObject(jsonObject.toString());
            loggedObject.remove("TK");
            Log.d("listCourAssistPeriod", loggedObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request jsonObjReq = new JsonObjectRequest(
                url,
                jsonObject,
                new AssistanceStudentListCallback(callback),
                new AssistanceStudentListCallback(callback));

        // The policy sets a 30000 ms timeout, 3 retries and a backoff multiplier of 0, so each
        // retry keeps the 30 s timeout. That gives up to 4 attempts, about 120 s, before the error
        // listener runs.
        jsonObjReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 3, 0.0F));

        CallbackHandler.getInstance(requireActivity()).addRequest(jsonObjReq);

    }

    /**
     * Sets the button visibility from the index, then refreshes the label and currentPeriod from
     * periods[idPer], so callers can pass the new index and read currentPeriod afterwards.
     * Example: with 5 periods and idPer 4, next is hidden and prev is shown.
     */
    public final void updatePeriodButtons(int idPer) {
        try {
            if (idPer + 1 >= periods.size()) {
                nextButton.setVisibility(View.INVISIBLE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
            }
            if (idPer - 1 < 0) {
                prevButton.setVisibility(View.INVISIBLE);
            } else {
                prevButton.setVisibility(View.VISIBLE);
            }
            periodLabel.setText(((Period) periods.get(idPer)).getPerText());
            currentPeriod = ((Period) periods.get(idPer)).getPer();
        } catch (NullPointerException e){
            nextButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_period_attendance, container, false);

        String courseJson;
        String course;
        progressDialog = AppHelper.createProgressDialog(requireActivity());
        baseUrl = AppHelpers.getUrlSchool(requireActivity().getApplicationContext());
        studentId = AppHelpers.getIdPeople(requireActivity().getApplicationContext());
        cycleId = AppHelpers.getIdSchoolYear(requireActivity().getApplicationContext());
        token = AppHelpers.getToken(requireActivity().getApplicationContext());

        nextButton = rootView.findViewById(R.id.attendance_next_button);
        prevButton = rootView.findViewById(R.id.attendance_prev_button);
        periodLabel = rootView.findViewById(R.id.attendance_period_label);

        periods = new ArrayList();

        if (getArguments() != null) {
            courseJson = getArguments().getString("course");
        } else {
            courseJson = "";
        }
        // An intent extra named "course" takes priority over the fragment argument with the same
        // key.
        if (requireActivity().getIntent().getStringExtra("course") != null) {
            course = requireActivity().getIntent().getStringExtra("course");
        } else {
            course = courseJson;
        }

        // Gson builds the Course object that the attendance request reads its course id from.
        this.course = new Gson().fromJson(course, Course.class);

        RecyclerView attendanceRecycler;
        // The adapter takes the host cast to BaseActivity, so this fragment has to sit in such an
        // activity.
        AssistanceAdapter assistanceAdapter =  new AssistanceAdapter((BaseActivity) requireActivity());
        periodAdapter = assistanceAdapter;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());

        attendanceRecycler = rootView.findViewById(R.id.content_list);
        attendanceRecycler.setLayoutManager(linearLayoutManager);
        attendanceRecycler.setAdapter(assistanceAdapter);

        ItemSpacingDecoration decoration =
                new ItemSpacingDecoration(requireActivity());
        attendanceRecycler.addItemDecoration(decoration);

        // The next button gets code 0 and the previous button gets code 1, matching
        // PeriodNavListener's direction field.
        nextButton.setOnClickListener(new PeriodNavListener(this, 0));
        prevButton.setOnClickListener(new PeriodNavListener(this, 1));

        // The three requests are queued one after another without waiting on each other; their
        // replies go to ResponseRouter kind 5, ActionRouter kind 4 and TaggedDispatcher kind 1.
        JsonObjectRequest attendanceTypesRequest = ApiRequests.requestAttendanceTypes(
                new ResponseRouter(this, 5),
                baseUrl,
                studentId,
                token);
        CallbackHandler.getInstance(requireActivity().getApplicationContext()).addRequest(attendanceTypesRequest);

        JsonObjectRequest attendanceMotivesRequest = ApiRequests.requestAttendanceMotives(
                new ActionRouter(this, 4),
                baseUrl,
                studentId,
                token);
        CallbackHandler.getInstance(requireActivity().getApplicationContext()).addRequest(attendanceMotivesRequest);

        JsonObjectRequest periodsRequest = requests.PeriodsRequest.request(
                new TaggedDispatcher(this, 1),
                cycleId,
                baseUrl,
                studentId,
                token);
        CallbackHandler.getInstance(requireContext()).addRequest(periodsRequest);


        return rootView;
    }

    /** The loading dialog, under the name the attendance callback (TaggedCallback kind 8) reads. */
    public ProgressDialog getProgress() {
        return progressDialog;
    }
}
