/*
 * Shows one course's detail: a list of its content for a selected period and, when the user's role
 * is "_ALUMNO", an exam list and an attendance card. onCreateView reads the course JSON from the
 * host activity's intent and session values from AppHelpers, wires the views to
 * CourseActionListener codes 0 to 3, and queues the exam and periods requests. Their responses
 * arrive through callbacks that receive this fragment. Period navigation and the filter screen
 * both end in loadCourseList, which clears the current items and requests the list again with the
 * stored filter, so the public fields are the state shared between this fragment, its listeners
 * and its callbacks.
 */
package app.attendance3;

import app.network.callbacks.ApiRequests;

import adapters.ContentAdapter;
import android.app.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import app.callback2.ActionDispatcher;

import app.ui.compat.HostActivity;

import java.util.ArrayList;

import pe.telbevio.R;
import pe.telbevio.tools.constructors.courses.Course;
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic;

import app.core3.CallbackHandler;

import com.android.volley.toolbox.JsonObjectRequest;

import app.decoration.ItemSpacingDecoration;

import app.cleaning.TaskCallback;
import app.util.ActionHandler;
import app.psychology.ui.ActionRunnable;
import app.adapter4.AcademicAdapter;
import app.helper.AppHelper;
import app.util3.AppHelpers;

public class CourseDetailFragment extends Fragment {
    public ArrayList attendanceList;
    /**
     * Periods in order. The list starts empty in onCreateView and is indexed by periodIndex, which
     * the navigation listener moves one step per click.
     */
    public ArrayList periods;
    public int periodIndex;
    /**
     * Period code of the period on screen; onActivityResult reuses it so that a new filter keeps
     * the same period.
     */
    public String currentPeriod;
    public TextView periodLabel;
    public CardView nextButton;
    public CardView prevButton;
    public ProgressDialog progressDialog;
    public String baseUrl;
    public String baseUrl2;
    public String studentId;
    public String cycleId;
    public String token;
    public com.todkars.shimmer.ShimmerRecyclerView attendanceShimmer;

    public androidx.cardview.widget.CardView emptyCard;
    public AcademicAdapter attendanceAdapter;

    public Course course;
    public String courseJson;
    public String childId;
    public com.todkars.shimmer.ShimmerRecyclerView shimmerList;
    /**
     * Management types sent with each course-list request, joined by AppHelper.joinWithPipes. The
     * list starts as every type from ManagementAcademic and is replaced by the filter result.
     */
    public ArrayList managementTypes;
    public String dateStart;
    public String dateEnd;
    public boolean showPresent;
    public ContentAdapter courseAdapter;
    public CardView filterButton;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList stringArrayListExtra;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            // A missing filter list becomes an empty list. Missing dates fall back to
            // AppHelper.formatMonthRange, with true for the start and false for the end, which are
            // the same defaults onCreateView sets.
            if (data.getStringArrayListExtra("filter") != null) {
                stringArrayListExtra = data.getStringArrayListExtra("filter");
            } else {
                stringArrayListExtra = new ArrayList();
            }
            managementTypes = stringArrayListExtra;
            dateStart = data.getStringExtra("dateStart") != null ? data.getStringExtra("dateStart") : AppHelper.formatMonthRange(true);
            dateEnd = data.getStringExtra("dateEnd") != null ? data.getStringExtra("dateEnd") : AppHelper.formatMonthRange(false);
            // The flag is read under "showPresent" and is false when that extra is absent.
            showPresent = data.getBooleanExtra("showPresent", false);
            loadCourseList(baseUrl, currentPeriod, childId, studentId, cycleId, token, managementTypes);
        }
    }

    /**
     * Clears the local list and the adapter's messages and refreshes the adapter before the
     * request goes out, so the screen shows only the shimmer until the dispatcher of kind 6
     * handles the response. The schoolUrl parameter and the field baseUrl2 are both passed to
     * ApiRequests.requestPublications. The course id always comes from the course field, so
     * onCreateView must have parsed it first.
     */
    public final void loadCourseList(String schoolUrl, String period, String childId, String studentId, String cycleId, String token, ArrayList types) {
        com.todkars.shimmer.ShimmerRecyclerView shimmerRecyclerView = shimmerList;
        shimmerRecyclerView.showShimmer();
        attendanceList.clear();
        courseAdapter.messages.clear();
        courseAdapter.refresh();
        JsonObjectRequest loadCourseList =
                ApiRequests.requestPublications(
                        new ActionDispatcher(this, 6),
                        null,
                        null,
                        baseUrl2,
                        childId,
                        AppHelper.joinWithPipes(types),
                        period,
                        schoolUrl,
                        studentId,
                        cycleId,
                        token,
                        course.getIdCurAsi());
        CallbackHandler.getInstance(requireActivity()).addRequest(loadCourseList);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View view = layoutInflater.inflate(R.layout.fragment_course_detail, viewGroup, false);

        int dialogTheme = AppHelper.resolveAttribute(requireActivity(), android.R.attr.alertDialogTheme);

        // The dialog uses the activity's alertDialogTheme and the user cannot cancel it, so it
        // stays up until other code dismisses it; it is shown below, just before the periods
        // request.
        progressDialog = new ProgressDialog(this.requireActivity(), dialogTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loading));
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));

        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        Intent intent = requireActivity().getIntent();
        String stringExtra = intent.getStringExtra("course");
        courseJson = stringExtra;
        // When the intent has no "idChild", the logged-in person's id from AppHelpers is used
        // instead.
        childId= intent.getStringExtra("idChild") != null ? intent.getStringExtra("idChild") : AppHelpers.getIdPeople(requireContext());

        // Parses the course from the intent's JSON; loadCourseList and the exam request read their
        // ids from this object.
        course = new Gson().fromJson(stringExtra, Course.class);
        managementTypes = ManagementAcademic.getAllManagementAcademicTypeList();
        dateStart = AppHelper.formatMonthRange(true);
        dateEnd = AppHelper.formatMonthRange(false);

        baseUrl = AppHelpers.getUrlSchool(requireActivity().getApplicationContext());
        baseUrl2 = AppHelpers.getUrlSchool2(requireActivity().getApplicationContext());
        studentId = AppHelpers.getIdPeople(requireActivity().getApplicationContext());
        cycleId = AppHelpers.getIdSchoolYear(requireActivity().getApplicationContext());
        token = AppHelpers.getToken(requireActivity().getApplicationContext());

        periods = new ArrayList();

        attendanceList = new ArrayList();

        prevButton = view.findViewById(R.id.period_prev_button);
        nextButton = view.findViewById(R.id.period_next_button);
        periodLabel = view.findViewById(R.id.period_label);


        CoordinatorLayout content = view.findViewById(R.id.content);
        // The content layout starts hidden and is handed to the periods callback (ActionHandler
        // kind 13) together with this fragment.
        content.setVisibility(View.GONE);

        attendanceShimmer = view.findViewById(R.id.attendanceShimmer);
        emptyCard = view.findViewById(R.id.emptyCard);
        attendanceAdapter = new AcademicAdapter(requireContext(), new ActionRunnable(this, 12), 1);
        attendanceShimmer.setAdapter(attendanceAdapter);

        ItemSpacingDecoration decoration =
                new ItemSpacingDecoration(requireActivity());
        attendanceShimmer.addItemDecoration(decoration);

        filterButton = view.findViewById(R.id.filterButton);
        // This button gets code 0, which opens the exam list; the floating action button below
        // gets code 1, which opens the filter.
        filterButton.setOnClickListener(new CourseActionListener(this, 0));

        // An exam request is queued only for the "_ALUMNO" role; for any other role the empty card
        // is hidden and no exam request is made.
        if(!AppHelpers.getRol(requireActivity()).equals("_ALUMNO")){
            emptyCard.setVisibility(View.GONE);
        }else{
            attendanceShimmer.showShimmer();
            attendanceAdapter.items.clear();
            attendanceAdapter.refresh();

            final TaskCallback callback = new TaskCallback(this, 17);

            JsonObjectRequest jsonObjectRequest = ApiRequests.requestExams(
                    callback,
                    course.getIdCurAsi(),
                    cycleId,
                    course.getIdTal(),
                    course.getIdSec(),
                    studentId,
                    studentId,
                    token,
                    baseUrl);
            app.core3.CallbackHandler.getInstance(requireActivity()).addRequest(jsonObjectRequest);
        }

        View cardAttendance = view.findViewById(R.id.attendance_card);
        if(AppHelpers.getRol(requireActivity()).equals("_ALUMNO")) {
            cardAttendance.setVisibility(View.VISIBLE);
        }else{
            cardAttendance.setVisibility(View.GONE);
        }

        shimmerList = view.findViewById(R.id.courseShimmerList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());

        shimmerList.setLayoutManager(linearLayoutManager);

        ContentAdapter contentAdapter = new ContentAdapter(
                (HostActivity) requireActivity(),
                courseJson,
                childId);
        courseAdapter = contentAdapter;

        shimmerList.setAdapter(contentAdapter);

        ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(requireContext());
        shimmerList.addItemDecoration(itemSpacingDecoration);

        FloatingActionButton floatingActionButton = view.findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(new CourseActionListener(this, 1));

        // The isShowing check keeps the dialog from being shown a second time when it is already
        // up.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        JsonObjectRequest jsonObjectRequest = requests.PeriodsRequest.request(
                new ActionHandler(13, this, content), cycleId, baseUrl, studentId, token);
        CallbackHandler.getInstance(requireActivity()).addRequest(jsonObjectRequest);

        // Codes 2 and 3 move to the previous and next period.
        prevButton.setOnClickListener(new CourseActionListener(this, 2));

        nextButton.setOnClickListener(new CourseActionListener(this, 3));

        return view;
    }

    /**
     * Hides each button when its move would leave the list, using INVISIBLE so that the layout
     * keeps its space. Example: with 4 periods, index 0 hides prev and shows next, index 3 shows
     * prev and hides next, and a single period hides both.
     */
    public final void updateNavButtons(int idPer) {
        int previous = idPer - 1;
        int next = idPer + 1;

        if (previous < 0) {
            prevButton.setVisibility(View.INVISIBLE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
        if (next >= periods.size()) {
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
    }
}
