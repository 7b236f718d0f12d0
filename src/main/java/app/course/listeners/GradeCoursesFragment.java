/*
 * Shows a teacher's courses one grade at a time, with previous and next buttons stepping through a
 * grade list. onCreateView builds the views, shows a progress dialog, sets up a
 * CourseAndPublicationAdapter in course mode with detailed cards, queues the teacher courses
 * request through CallbackHandler with an ActionRouter bound to this fragment, and subscribes an
 * ActionRunnable to the LoadState observable. The public grades, courseLists, gradeIndex and
 * selectedGradeId fields are shared: GradeNavigationListener changes gradeIndex and
 * selectedGradeId, then calls showGradeCourses and updateGradeButtons, which read them.
 */
package app.course.listeners;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.Scheduler2;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.tools.constructors.Grade;
import pe.telbevio.tools.constructors.teacher.CourseList;

import app.core3.UserPreferences;
import app.core3.CallbackHandler;
import app.util3.AppHelpers;
import app.util5.AppUtils;
import app.helper.AppHelper;
import app.binding.TextViewCallback;
import app.psychology.ui.ActionRunnable;
import app.dispatch5.ActionRouter;
import app.database.AcademicConstants;
import app.ui.compat.HostActivity;
import app.rx.CallbackObserver;
import observables.CounterObservable;
import state.LoadState;
import app.functions.RxDefaults;
import views.ViewFinder;

public class GradeCoursesFragment extends Fragment {
    /**
     * Compared with CourseList.getIdGra() to decide which courses are listed; the navigation
     * listener sets it from the grade at gradeIndex.
     */
    public String selectedGradeId;
    public TextView gradeNameView;
    public androidx.cardview.widget.CardView nextGradeButton;
    public androidx.cardview.widget.CardView previousGradeButton;
    public UserPreferences repository;
    public ArrayList grades;
    public ArrayList courseLists;
    /**
     * Position in grades of the grade on screen; showGradeCourses indexes grades with it, so it
     * must be in range before that call.
     */
    public int gradeIndex = 0;
    public LoadState loader;

    public ProgressDialog progressDialog;
    public CourseAndPublicationAdapter courseAdapter;

    /**
     * Rebuilds the list for the current grade: empties the adapter, writes the grade name, then
     * appends each course whose grade id equals selectedGradeId in courseLists order, notifying
     * one insertion per match.
     */
    public final void showGradeCourses() {
        CourseAndPublicationAdapter adapter = this.courseAdapter;
        adapter.items.clear();
        adapter.notifyDataSetChanged();

        String gradeName = ((Grade) this.grades.get(this.gradeIndex)).getNameGrade();
        TextView gradeNameView = this.gradeNameView;
        gradeNameView.setText(gradeName);

        for (CourseList course : (ArrayList<CourseList>) this.courseLists) {
            boolean matchesGrade;
            matchesGrade = course.getIdGra().equals(selectedGradeId);

            if (matchesGrade) {
                CourseAndPublicationAdapter courseAdapter = this.courseAdapter;
                ArrayList items = courseAdapter.items;
                items.add(course);
                courseAdapter.notifyItemInserted(items.size() - 1);
            }
        }
    }

    /**
     * Hides the previous button at the first grade and the next button at the last, using
     * INVISIBLE so the layout keeps their space. Example with 3 grades: index 0 shows only next,
     * index 1 shows both, index 2 shows only previous; with an empty list both are hidden.
     */
    public final void updateGradeButtons(int gradeIndex) {
        int indexPrevious = gradeIndex - 1;
        if (indexPrevious < 0) {
            this.previousGradeButton.setVisibility(View.INVISIBLE);
        } else {
            this.previousGradeButton.setVisibility(View.VISIBLE);
        }
        int indexNext = gradeIndex + 1;
        if (indexNext >= this.grades.size()) {
            this.nextGradeButton.setVisibility(View.INVISIBLE);
        } else {
            this.nextGradeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_mycourses, viewGroup, false);

        // The title view belongs to the host activity's toolbar, not this fragment's layout;
        // loadModuleTitle below fills it through the TextViewCallback.
        TextView titleView = (TextView) requireActivity().findViewById(R.id.toolbarTitle);

        SiaNetActivity.backPressCount = 8;

        this.repository = new UserPreferences(view.getContext());

        String schoolIdEnc = this.repository.getSchoolIdEnc();
        ArrayList academicEntries = AcademicConstants.entries;
        String tag = "PRO001";
        TextViewCallback action = new TextViewCallback(titleView, 3);
        ViewFinder.loadModuleTitle(requireContext(), schoolIdEnc, tag, action);

        this.loader = new LoadState((byte) 0, 14);

        int dialogStyleRes = AppHelper.resolveAttrResourceId(getActivity(),
                R.attr.profile_dialog_style);

        // The dialog style is read from the theme attribute profile_dialog_style, and the dialog
        // is shown right away, before any data is requested.
        this.progressDialog = new ProgressDialog(getActivity(), dialogStyleRes);
        ProgressDialog progressDialog = this.progressDialog;
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        ProgressDialog progressDialog2 = this.progressDialog;
        progressDialog2.setTitle("Cargando datos");
        ProgressDialog progressDialog3 = this.progressDialog;
        progressDialog3.setMessage("por favor espere...");
        ProgressDialog progressDialog4 = this.progressDialog;
        progressDialog4.setIndeterminate(true);
        ProgressDialog progressDialog5 = this.progressDialog;
        progressDialog5.show();

        this.gradeNameView = (TextView) view.findViewById(R.id.tv_name_grade);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_grade);
        this.nextGradeButton = (androidx.cardview.widget.CardView) view.findViewById(R.id.btn_next_grade);
        this.previousGradeButton = (androidx.cardview.widget.CardView) view.findViewById(R.id.btn_previous_grade);

        String urlSchool = AppHelpers.getUrlSchool(getActivity());
        String idSchoolYear = AppHelpers.getIdSchoolYear(getActivity());
        String idPeople = AppHelpers.getIdPeople(getActivity());
        String token = AppHelpers.getToken(getActivity());
        this.grades = new ArrayList();
        this.courseLists = new ArrayList();
        HostActivity activity = (HostActivity) getActivity();
        // publicationType 2 with viewType 0 makes every row a detailed course card.
        this.courseAdapter = new CourseAndPublicationAdapter(activity, 2, 0);

        // Orientation 1 is RecyclerView.VERTICAL; false keeps the normal, non-reversed order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 1, false);

        recyclerView.setAdapter(this.courseAdapter);
        recyclerView.setLayoutManager(layoutManager);

        // One listener class serves both buttons: 0 steps forward and 1 steps back.
        View.OnClickListener forwardListener =  new GradeNavigationListener(this, 0);
        this.nextGradeButton.setOnClickListener(forwardListener);
        View.OnClickListener backwardListener = new GradeNavigationListener(this, 1);
        this.previousGradeButton.setOnClickListener(backwardListener);

        // The loader count is set before the request is queued and before the observable is
        // subscribed.
        this.loader.setCount(1);

        ActionRouter dispatcher;

        dispatcher = new ActionRouter(this, 7);

        // The two "0" arguments and the values read from AppHelpers go into the request, whose
        // response is routed to the ActionRouter created with this fragment.
        com.android.volley.toolbox.JsonObjectRequest request = AppUtils.buildTeacherCoursesRequest(dispatcher, "0", "0", urlSchool, idSchoolYear, idPeople, token);

        CallbackHandler.getInstance(this.getActivity()).addRequest(request);

        // The ActionRunnable tied to this fragment runs through a CallbackObserver on the default
        // scheduler.
        Observable observable = (CounterObservable) this.loader.observable;
        ActionRunnable runnable = new ActionRunnable(this, 25);

        Scheduler2 scheduler = RxDefaults.defaultScheduler;
        observable.subscribe(new CallbackObserver(runnable, scheduler));

        return view;
    }
}
