/*
 * Shows a screen for managing the students of one project: it builds the views, reads the project
 * from the launching intent, and reloads the grade-section choices on every resume. onCreate
 * builds a DispatchingHandler and a CalendarBinding from the app component, binds the layout, and
 * creates two lists: one behind the section spinner and one behind the shimmer recycler. onResume
 * points the binding at this activity, clears both lists, then zips the grade-section request with
 * the general-note configuration request and subscribes an AdminStudentPresenter to the result on
 * the main thread. The binding keeps requests in its pendingRequest and activeRequest slots, and
 * disposeRequests cancels both on stop and before each reload.
 */
package pe.telbevio.modules.cas.casEdit.adminStudents;

import app.auth.CallbackDispatcher;

import app.library.MultiViewAdapter;

import app.network.callbacks.ApiRequests;
import app.network.callbacks.RxResultMapper;

import app.adminstudent.AdminStudentPresenter;
import app.adminstudent.GradeSectionAdapter;
import app.adminstudent.ServiceBundle;

import app.dispatch3.CalendarBinding;
import app.dispatch3.DispatchingHandler;

import app.dispatch.SpinnerSelectListener;

import app.response.AdminStudentBinding;

import app.core3.BaseActivity;

import app.helper.AppHelper;

import schedulers.BackgroundSchedulers;

import app.util3.AppHelpers;

import app.grades.ProjectNoteInfo;

import schedulers.SchedulerProvider;

import urls.UrlBuilder;

import di.AppComponent;

import views.ViewFinder;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Objects;

import pe.telbevio.R;
import pe.telbevio.modules.http.header.GradeHeader;
import pe.telbevio.modules.http.header.CasButtonHeader;
import pe.telbevio.modules.http.request.extra.Grade2;
import pe.telbevio.modules.root.App;

public class AdminStudentActivity extends BaseActivity {
    public MultiViewAdapter recyclerAdapter;
    /**
     * sectionItems backs the recycler and students backs the section spinner; this class never
     * adds to them, it only clears both in onResume before each reload.
     */
    public ArrayList sectionItems, students;
    public GradeSectionAdapter sectionAdapter;
    public Grade2 grade2;
    /**
     * Parsed from the "project" extra in onCreate; it stays null when the extra is absent or
     * malformed, and onResume then loads nothing.
     */
    public ProjectNoteInfo project = null;
    /**
     * Shared with the presenter: it carries the handler, the view and activity references set in
     * onResume, and the pending and active request slots.
     */
    public CalendarBinding calendarBinding;
    public AdminStudentBinding binding;
    /** The section spinner's adapter (sectionAdapter), under the name the presenter reads. */
    public GradeSectionAdapter adapter;
    /** The recycler's rows (sectionItems) and adapter (recyclerAdapter), as the presenter reads them. */
    public ArrayList selectedStudents;
    public MultiViewAdapter studentsAdapter;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void restart() {
        ApiRequests.logout(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = ((App) getApplication()).appComponent;

        ServiceBundle gradeService = appComponent.adminStudentServiceProvider.get();
        App appContext = appComponent.applicationModule.app;

        // onResume casts this handler's app and service fields back out to build the header and
        // URLs, so both must be supplied here.
        DispatchingHandler handler = new DispatchingHandler(9, appContext, gradeService, false);
        calendarBinding = new CalendarBinding(handler);

        // Bind the layout views one by one; the first missing view aborts with its resource name
        View root = getLayoutInflater().inflate(2131558434, null, false);
        AdminStudentBinding inflated = null;
        // Each lookup first stores its ID here, so when a branch fails the variable still holds
        // the ID that failed. Three of the lookups only test that a view exists and do not pass it
        // to the binding.
        int missingId = 2131361908;
        if (ViewFinder.findView(root, missingId) != null) {
            missingId = 2131362485;
            TextView subtitleText = (TextView) ViewFinder.findView(root, missingId);
            if (subtitleText != null) {
                missingId = 2131362727;
                AppCompatSpinner sectionSpinner = (AppCompatSpinner) ViewFinder.findView(root, missingId);
                if (sectionSpinner != null) {
                    missingId = 2131362857;
                    TextView titleText = (TextView) ViewFinder.findView(root, missingId);
                    if (titleText != null) {
                        missingId = 2131363040;
                        if (ViewFinder.findView(root, missingId) != null) {
                            missingId = 2131363097;
                            ImageView logoImage = (ImageView) ViewFinder.findView(root, missingId);
                            if (logoImage != null) {
                                missingId = 2131363481;
                                if (ViewFinder.findView(root, missingId) != null) {
                                    missingId = 2131363979;
                                    ShimmerRecyclerView recycler = (ShimmerRecyclerView) ViewFinder.findView(root, missingId);
                                    if (recycler != null) {
                                        missingId = 2131364144;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findView(root, missingId);
                                        if (toolbar != null) {
                                            // The root is cast to RelativeLayout, so the layout's
                                            // top view must be one or this cast throws.
                                            inflated = new AdminStudentBinding((RelativeLayout) root, subtitleText,
                                                    sectionSpinner, titleText, logoImage, recycler, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // inflated is still null only if some lookup failed; getResourceName turns missingId into
        // a readable resource name for the message.
        if (inflated == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));

        binding = inflated;
        // The same root the views were found in becomes the content, so the binding refers to the
        // views on screen.
        this.setContentView((RelativeLayout) root);
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        // Throws NullPointerException if getSupportActionBar returns null; the up arrow it enables
        // leads to onSupportNavigateUp.
        Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);

        AppHelper.loadSchoolIcon(binding.logoImage, this);

        /*Textviews*/
        binding.titleText.setText("Mis proyectos CAS");

        // A missing extra gives null, which Gson parses to null; malformed JSON throws and the
        // exception is swallowed, so project stays null in both cases.
        String value = this.getIntent().getStringExtra("project");
        Gson gson = new Gson();
        try {
            project = gson.fromJson(value, ProjectNoteInfo.class);
        } catch (Exception ignored) {
        }
        // With no project the second line is empty rather than the text "null".
        binding.subtitleText.setText("Administrar los estudiantes en el proyecto" + "\n"
                + (project != null ? project.getProject() : ""));

        /* List 1 */
        students = new ArrayList<>();
        sectionAdapter = new GradeSectionAdapter(getApplicationContext(), students);
        adapter = sectionAdapter;
        binding.sectionSpinner.setAdapter(sectionAdapter);
        binding.sectionSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 1));
        /*End List*/

        sectionItems = new ArrayList<>();
        ((ShimmerRecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerAdapter = new MultiViewAdapter(sectionItems, new CallbackDispatcher(this, 23), 11);
        // The aliases hold the same list and adapter objects, so a change made through either name
        // is seen through the other.
        selectedStudents = sectionItems;
        studentsAdapter = recyclerAdapter;
        ((ShimmerRecyclerView) binding.recyclerView).setAdapter(recyclerAdapter);
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.top_bar_empty, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set on every resume before any request is made, so the binding points at this instance
        // and not at an earlier one.
        calendarBinding.view = this;
        calendarBinding.activity = this;

        // Without a parsed project no request is made and the lists keep whatever they held.
        if (project == null)
            return;

        // A resume after a pause without a stop drops the earlier requests, so their rows are not added twice.
        disposeRequests();

        ((ShimmerRecyclerView) binding.recyclerView).showShimmer();
        // Both lists are emptied and the spinner refreshed before the request, so the reloaded
        // rows replace the old ones instead of following them.
        students.clear();
        sectionAdapter.notifyDataSetChanged();
        sectionItems.clear();

        // Load the grade sections together with the general note configuration
        CalendarBinding presenterBinding = calendarBinding;
        project.getIdProject();
        DispatchingHandler handler = (DispatchingHandler) presenterBinding.handler;
        App app = (App) handler.app;
        GradeHeader gradeHeader = new GradeHeader(AppHelpers.getUserId(app), AppHelpers.getToken(app),
                AppHelpers.getSchoolId(app), "0", true, false);
        ServiceBundle service = (ServiceBundle) handler.service;
        String sectionsUrl = UrlBuilder.buildUrl(service.app, new StringBuilder(), "/GenericoMobile/GradoSeccionListarComboMobile");
        // Each response passes through its own RxResultMapper before the zip; the constructor
        // arguments are used as they stand.
        Observable sections = service.gradeApi.listGradeSections(sectionsUrl, gradeHeader).concatMap(new RxResultMapper(21));
        App serviceApp = service.app;
        String notesUrl = UrlBuilder.buildUrl(serviceApp, new StringBuilder(), "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneralNota");
        CasButtonHeader notesHeader = new CasButtonHeader(AppHelpers.getSchoolId(serviceApp), AppHelpers.getUserId(serviceApp),
                AppHelpers.getToken(serviceApp));
        // zip waits for one item from each request and combines them with the third mapper; an
        // error from either request ends the combined stream with that error. Work runs on the io
        // scheduler and results arrive on the main thread, where the presenter may touch views.
        Observable combined = Observable.zip(sections, service.configApi.listGeneralNotes(notesUrl, notesHeader).concatMap(new RxResultMapper(20)),
                new RxResultMapper(18)).subscribeOn(BackgroundSchedulers.io).observeOn(SchedulerProvider.mainThread());
        AdminStudentPresenter observer = new AdminStudentPresenter(presenterBinding, 0);
        combined.subscribe(observer);
        // Kept in the binding so that disposeRequests, on the next stop or resume, can cancel it.
        presenterBinding.activeRequest = observer;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Late results must not reach a stopped screen.
        disposeRequests();
    }

    /**
     * Disposes the pending and the active request, skipping those that are null or already
     * disposed. onStop and onResume both call it.
     */
    private void disposeRequests() {
        CalendarBinding binding = calendarBinding;
        // Both slots are cast to AdminStudentPresenter, so any other type stored in them would
        // throw ClassCastException here.
        AdminStudentPresenter callback = (AdminStudentPresenter) binding.pendingRequest;
        if (callback != null && !callback.isDisposed())
            callback.dispose();

        callback = (AdminStudentPresenter) binding.activeRequest;
        if (callback != null && !callback.isDisposed())
            callback.dispose();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called right after super, so the slide-out animation applies to the transition that
        // finishes this screen.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_left);
    }

    /** Hides the loading placeholder of the list (same as stopShimmer). */
    public final void hideLoading() {
        stopShimmer();
    }

    public final void stopShimmer() {
        ShimmerRecyclerView sh = (ShimmerRecyclerView) binding.recyclerView;
        // Checked first, so a placeholder that is already hidden is left alone.
        if (sh.isShimmerShowing())
            sh.hideShimmer();
    }
}
