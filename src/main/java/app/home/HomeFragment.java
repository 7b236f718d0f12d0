/*
 * Builds the teacher's home screen and keeps its state in public fields that HomeClickListener and
 * the request callbacks read and write directly. onCreateView reads the stored profile and session
 * values, fills the greeting and counters, wires both RecyclerViews and every click listener, and
 * sends the courses request tagged 7. grades and courseLists start empty here, so they must be
 * filled before grade navigation is used. Day navigation runs through loadEventsForDate, whose
 * reply tagged 13 reaches getTasks, getAdapter and getSummary. onActivityResult reloads the task
 * summary.
 */
package app.home;

import app.network.callbacks.ApiRequests;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.ActionDispatcher;
import app.callback2.TaggedCallback;

import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;

import app.course.listeners.CourseAndPublicationAdapter;

import app.dispatch6.TaggedDispatcher;

import app.helper.AppHelper;

import app.ui.compat.HostActivity;

import app.util3.AppHelpers;
import app.util5.AppUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.tools.constructors.Grade;
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic;
import pe.telbevio.tools.constructors.teacher.CourseList;

import com.android.volley.toolbox.JsonObjectRequest;

public class HomeFragment extends BaseDialogFragment {

    public TextView dateView;
    public SimpleDateFormat dateFormat;
    public String peopleId;
    public Date currentDate;
    public String schoolUrl;
    public String teacherId;
    public String token, schoolYearId;
    /**
     * These are raw lists. showCoursesForGrade casts their items to CourseList and Grade, and
     * getTasks casts eventList to PublicationTask, so an item of any other type fails only when it
     * is read.
     */
    public ArrayList courseLists;
    public ArrayList eventList;
    public CardView nextButton;
    public CardView prevButton;
    public TextView noticeCountView, taskSummaryView, taskCountView, gradeNameView;
    public ArrayList grades;
    public String selectedGradeId;
    public ProgressDialog progressDialog;
    /**
     * Index into grades of the grade on screen, moved by HomeClickListener. selectedGradeId must
     * match the grade at this index, otherwise the course filter disagrees with the title.
     */
    public int gradeIndex = 0;
    public CourseAndPublicationAdapter eventAdapter, courseAdapter;
    /**
     * Found in the host activity's layout, not in this fragment's view. onStart shows it and
     * onStop hides it.
     */
    public LinearLayout contentLayout;

    /**
     * Rebuilds the course grid for the current grade. It clears the adapter, shows the name of the
     * grade at gradeIndex, and adds each course whose getIdGra equals selectedGradeId, in
     * courseLists order. It needs a Grade at gradeIndex, otherwise get throws
     * IndexOutOfBoundsException.
     */
    public final void showCoursesForGrade() {
        courseAdapter.items.clear();
        courseAdapter.notifyDataSetChanged();

        String gradeName = ((Grade) grades.get(gradeIndex)).getNameGrade();
        gradeNameView.setText(gradeName);

        for (CourseList course : (ArrayList<CourseList>) courseLists) {
            if (course.getIdGra().equals(selectedGradeId)) {
                CourseAndPublicationAdapter adapter = courseAdapter;
                adapter.items.add(course);
                // Each match is announced as one insertion at the new last position, so the third
                // matching course notifies position 2.
                adapter.notifyItemInserted(adapter.items.size() - 1);
            }
        }
    }

    /**
     * Clears the shown tasks and eventList, then asks the server for the tasks of the whole
     * calendar day that holds date. The reply arrives later through the callback tagged 13.
     */
    public final void loadEventsForDate(Date date) {
        eventAdapter.items.clear();
        eventAdapter.notifyDataSetChanged();
        eventList.clear();

        // Locale.US keeps the digits and format fixed whatever the device locale. format receives
        // epoch millis as a Long, which DateFormat accepts as a Number.
        Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        // Start of day
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(date);
        // Sets the clock to 00:00:00 of the same day, and the end calendar below to 23:59:59, so
        // 14:30:05 yields the range 00:00:00 to 23:59:59. Milliseconds are left unchanged, and the
        // seconds-precision formatter drops them.
        startCal.set(Calendar.HOUR_OF_DAY, startCal.getActualMinimum(Calendar.HOUR_OF_DAY));
        startCal.set(Calendar.MINUTE, startCal.getActualMinimum(Calendar.MINUTE));
        startCal.set(Calendar.SECOND, startCal.getActualMinimum(Calendar.SECOND));

        // End of day
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(date);
        endCal.set(Calendar.HOUR_OF_DAY, endCal.getActualMaximum(Calendar.HOUR_OF_DAY));
        endCal.set(Calendar.MINUTE, endCal.getActualMaximum(Calendar.MINUTE));
        endCal.set(Calendar.SECOND, endCal.getActualMaximum(Calendar.SECOND));

        long endMillis = endCal.getTime().getTime();
        long startMillis = startCal.getTime().getTime();

        progressDialog.isShowing();

        // Build and send request
        JsonObjectRequest request = ApiRequests.requestActiveTasks(
                new TaggedCallback(this, 13),
                schoolUrl, teacherId, schoolYearId, peopleId,
                formatter.format(startMillis),
                formatter.format(endMillis),
                token
        );

        // Hands the request to CallbackHandler's queue; nothing here waits for the reply.
        CallbackHandler.getInstance(getContext()).addRequest(request);
    }

    /**
     * Shows prevButton only when a grade comes before order, and nextButton only when one follows.
     * With 3 grades, order 0 hides prev, 1 shows both and 2 hides next; with no grades both are
     * hidden.
     */
    public final void updateNavButtons(int order) {
        if (order - 1 < 0) {
            prevButton.setVisibility(View.INVISIBLE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }

        if (order + 1 >= grades.size()) {
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    public final void loadTasks() {
        // Requests the task summary for every type returned by
        // ManagementAcademic.getAllManagementAcademicType, and the reply goes to the
        // ActionDispatcher tagged 12. peopleId fills two of the arguments.
        JsonObjectRequest req = ApiRequests.requestResumeList(
                new ActionDispatcher(this, 12),
                teacherId,
                peopleId,
                ManagementAcademic.getAllManagementAcademicType(),
                schoolUrl,
                peopleId,
                schoolYearId,
                token);
        CallbackHandler.getInstance(getActivity()).addRequest(req);
    }

    /**
     * Runs loadTasks after any returning activity, whatever the requestCode or resultCode.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        progressDialog.isShowing();
        loadTasks();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_home, container, false);

        TextView titleView = ((TextView) requireActivity().findViewById(R.id.toolbar_title));
        titleView.setText(getString(R.string.label_class_management));

        // Resets the activity's shared back-press counter each time this view is built.
        SiaNetActivity.backPressCount = 0;
        progressDialog = AppHelper.createProgressDialog(activity);

        grades = new ArrayList<>();
        courseLists = new ArrayList<>();
        // Looked up on the inherited activity field, which must already be set when the view is
        // created.
        contentLayout = (LinearLayout) activity.findViewById(R.id.linear_layout_layout_details_public);

        TextView labelView = (TextView) contentView.findViewById(R.id.label_teacher_survey_fragment_teacher_new_survey);
        noticeCountView = (TextView) contentView.findViewById(R.id.text_counter_notices);

        dateView = (TextView) contentView.findViewById(R.id.text_calendar_day);
        ImageView previousDayView = contentView.findViewById(R.id.image_day_before);
        ImageView nextDayView = contentView.findViewById(R.id.image_day_after);

        TextView userNameView = (TextView) contentView.findViewById(R.id.name_user_fragment_home);
        TextView userRoleView = (TextView) contentView.findViewById(R.id.profile_user_fragment_home);

        TextView todayView = (TextView) contentView.findViewById(R.id.text_date_fragment_home);
        // Today's line uses Spanish (Peru) names and leaves out the year; dateView below uses
        // Spanish with the year.
        todayView.setText(new SimpleDateFormat("EEEE, dd 'de' MMMM", new Locale("es", "PE")).format(new Date().getTime()));

        SharedPreferences userPrefs = activity.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
        userPrefs.getString("description", "");
        String userName = userPrefs.getString("name", "");
        String schoolName = userPrefs.getString("school", "");

        String gender;
        if (userPrefs.getString("sex", "") != null) {
            gender = userPrefs.getString("sex", "");
            Objects.requireNonNull(gender);
        } else {
            gender = "";
        }

        // The identity and session values passed to every request below are read once per view
        // creation, from shared preferences and AppHelpers.
        peopleId = userPrefs.getString("idPeople", "");
        token = AppHelpers.getToken(getActivity());
        schoolYearId = AppHelpers.getIdSchoolYear(getActivity());
        schoolUrl = AppHelpers.getUrlSchool(getActivity());
        teacherId = AppHelpers.getUrlSchool2(getActivity());

        AppHelpers.getUser(getActivity());
        AppHelpers.getUser(getActivity());

        String greeting = AppHelper.getGreeting(getContext());
        String genderText = "";
        String welcome = "";

        // Only "_FEMENINO" (in any case) and "_MASCULINO" (exact case) produce a welcome and a
        // role line. Any other value leaves both empty, and the label then starts with a space.
        if (gender.equalsIgnoreCase("_FEMENINO")) {
            welcome = "Bienvenida";
            genderText = greeting + " profesora";
        } else if (gender.equals("_MASCULINO")) {
            welcome = "Bienvenido";
            genderText = greeting + " profesor";
        }

        userRoleView.setText(genderText);
        userNameView.setText(AppHelper.toTitleCase(userName));

        // The school name is wrapped in <b>, so Html.fromHtml renders it bold.
        labelView.setText(Html.fromHtml(welcome + " " + getResources().getString(R.string.content_activity_bienvenida_sia_login) + " <b>" + schoolName + "</b>"));

        taskCountView = (TextView) contentView.findViewById(R.id.text_counter_tasks);
        taskCountView.setText("0");

        noticeCountView = (TextView) contentView.findViewById(R.id.text_counter_notices);
        noticeCountView.setText("0");

        gradeNameView = (TextView) contentView.findViewById(R.id.grade_name_fragment_home);

        RecyclerView courseRecycler = contentView.findViewById(R.id.classes_grid_fragment_home);

        nextButton = contentView.findViewById(R.id.button_next_course);
        prevButton = contentView.findViewById(R.id.button_previous_course);

        courseAdapter = new CourseAndPublicationAdapter((HostActivity) getActivity(), 1, 0);
        // Two columns, orientation 1 (vertical), not reversed.
        GridLayoutManager courseLayoutManager = new GridLayoutManager(getContext(), 2, 1, false);

        courseRecycler.setAdapter(courseAdapter);
        courseRecycler.setLayoutManager(courseLayoutManager);

        // The grade buttons use actions 0 and 1 of HomeClickListener, and updateNavButtons sets
        // their visibility.
        nextButton.setOnClickListener(new HomeClickListener(this, 0));
        prevButton.setOnClickListener(new HomeClickListener(this, 1));

        eventList = new ArrayList<>();
        currentDate = new Date();
        dateFormat = new SimpleDateFormat("EEEE, dd 'de' MMMM yyyy", new Locale("es"));

        dateView.setText(dateFormat.format(currentDate));

        taskSummaryView = (TextView) contentView.findViewById(R.id.text_counter_summary_tasks);
        taskSummaryView.setText("0 tareas que finalizan el");

        RecyclerView summaryRecycler = (RecyclerView) contentView.findViewById(R.id.summary_tasks_grid_fragment_home);

        eventAdapter = new CourseAndPublicationAdapter((HostActivity) getActivity(), 1, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        summaryRecycler.setAdapter(eventAdapter);
        summaryRecycler.setLayoutManager(layoutManager);

        progressDialog.isShowing();

        // First load: the courses request, with "0" passed for the two arguments after the
        // dispatcher. Its reply goes to the TaggedDispatcher tagged 7.
        JsonObjectRequest jsonObjectRequest = AppUtils.buildTeacherCoursesRequest(new TaggedDispatcher(this, 7), "0", "0", schoolUrl, schoolYearId, peopleId, token);

        CallbackHandler.getInstance(getActivity()).addRequest(jsonObjectRequest);

        previousDayView.setOnClickListener(new HomeClickListener(this, 2));
        nextDayView.setOnClickListener(new HomeClickListener(this, 3));

        CardView createNoticeCard = (CardView) contentView.findViewById(R.id.floatingActionNotices);
        createNoticeCard.setOnClickListener(new HomeClickListener(this, 4));

        CardView createMessageCard = (CardView) contentView.findViewById(R.id.floatingActionMessages);
        // Action 5 has no case of its own in HomeClickListener, so it runs the default branch,
        // which opens the message screen.
        createMessageCard.setOnClickListener(new HomeClickListener(this, 5));

        return contentView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The null check skips the change when the inherited activity is not set.
        if (activity != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStop() {
        // Hides the activity's detail area before the superclass stop runs, undoing what onStart
        // showed.
        if (activity != null) {
            contentLayout.setVisibility(View.GONE);
        }

        super.onStop();
    }

    // The active-tasks callback (TaggedCallback kind 13) reads the task summary under these names.
    public ArrayList<pe.telbevio.tools.constructors.teacher.PublicationTask> getTasks() {
        return (ArrayList<pe.telbevio.tools.constructors.teacher.PublicationTask>) eventList;
    }

    /**
     * Returns the same adapter object the task list RecyclerView shows, so a caller that updates
     * it changes the screen.
     */
    public CourseAndPublicationAdapter getAdapter() {
        return eventAdapter;
    }

    public TextView getSummary() {
        return taskSummaryView;
    }

    public ProgressDialog getProgress() {
        return progressDialog;
    }
}
