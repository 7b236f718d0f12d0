package app.dispatch3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Several view holders (academic files, roll-call list, student course tabs, psychology files),
 * the holder of the project dialog's fields (root, first, second, third), the holder of a
 * student's schedule request (activity, navigationView, name, lastName), and the presenter of the
 * CAS admin screens (handler, view and its running requests).
 */
public class CalendarBinding implements callbacks.Dismissable {

    public View root;
    public RecyclerView yearsRecycler;
    public ShimmerRecyclerView peopleRecycler;
    public SearchView searchView;
    public ShimmerRecyclerView recyclerView;
    public TextView titleText;
    public ImageView logoImage;
    public Toolbar toolbar;
    public Object handler;
    public ImageView iconView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public LinearLayout cardBottom;
    public SwipeRefreshLayout refreshLayout;

    // the project dialog's fields
    public Object first;
    public Object second;
    public Object third;
    // a student's schedule request
    public Object activity;
    public Object navigationView;
    public Object name;
    public Object lastName;
    // the CAS admin presenter
    public Object view;
    public Object activeRequest;
    public Object pendingRequest;
    // a hash tree's key material (AppUtils.computeTreeNode): public seed, keyed hash, TreeParameters
    public Object seed;
    public Object hashFunctions;
    public Object parameters;

    /** An empty holder, filled by the caller. */
    public CalendarBinding() {
    }

    /**
     * A student's schedule request (activity: SiaNetActivity, navigationView, name, lastName): the
     * student's own row came; the drawer shows the student's QR (name, grade 'section', code and
     * person id), the code the attendance and nursing scanners read.
     */
    @Override
    public void onListLoaded(java.util.ArrayList<?> list) {
        androidx.fragment.app.FragmentActivity host = (androidx.fragment.app.FragmentActivity) activity;
        String grade = "";
        String code = "";
        if (!list.isEmpty()) {
            pe.telbevio.tools.constructors.children.ChildFamily child =
                    (pe.telbevio.tools.constructors.children.ChildFamily) list.get(0);
            String gra = child.getGrade() == null ? "" : child.getGrade();
            String sec = child.getSection() == null ? "" : child.getSection();
            grade = sec.trim().isEmpty() ? gra : gra + " '" + sec + "'";
            code = child.getCode() == null ? "" : child.getCode();
        }
        String idPer = host.getSharedPreferences("pref_user", android.content.Context.MODE_PRIVATE)
                .getString("idPeopleNoEnc", "");
        app.dialogs.QrCodeDialogFragment.newInstance(name + " " + lastName, grade, code, idPer)
                .show(host.getSupportFragmentManager(), app.dialogs.QrCodeDialogFragment.class.getSimpleName());
    }

    /** The student's row could not be loaded: the reason shows over the drawer. */
    @Override
    public void onError(String message) {
        app.core3.BaseActivity.showSnackbar((View) navigationView, String.valueOf(message));
    }

    /** The session was refused: the user is signed out. */
    @Override
    public void onUnauthorized() {
        app.network.callbacks.ApiRequests.logout((android.app.Activity) activity);
    }

    /** The views of AcademicFilesFragment. */
    public CalendarBinding(RelativeLayout root, RecyclerView yearsRecycler, ShimmerRecyclerView peopleRecycler, SearchView searchView) {
        this.root = root;
        this.yearsRecycler = yearsRecycler;
        this.peopleRecycler = peopleRecycler;
        this.searchView = searchView;
    }

    /** The views of ListStudentsAssistance. */
    public CalendarBinding(RelativeLayout root, ShimmerRecyclerView recyclerView, TextView titleText, ImageView logoImage, Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
    }

    /**
     * CompetencesCasActivity's presenter (handler: a MultiTypeDispatcher holding the CasApiBundle):
     * loads the notes of student in its CAS project, one CompetenceNote at a time, into a kind-0
     * CompetencesCasCallback kept in pendingRequest (POST {school}/Nota/ProyectoCAS/ListarNotaxAlumno).
     */
    public void loadCompetences(app.grades.StudentEntry student) {
        app.competences.CasApiBundle bundle = (app.competences.CasApiBundle) ((MultiTypeDispatcher) handler).owner;
        pe.telbevio.modules.root.App application = bundle.app;
        String url = urls.UrlBuilder.buildUrl(application, new StringBuilder(), "/Nota/ProyectoCAS/ListarNotaxAlumno");
        pe.telbevio.modules.http.header.ProjectNoteListHeader header = new pe.telbevio.modules.http.header.ProjectNoteListHeader(
                app.util3.AppHelpers.getIdPeople(application), app.util3.AppHelpers.getToken(application), student.getIdAlu(),
                app.util3.AppHelpers.getIdSchoolYear(application), student.getIdProject());
        app.competences.CompetencesCasCallback observer = new app.competences.CompetencesCasCallback(this, 0);
        bundle.client.fetchReportList(url, header)
                .concatMap(new app.network.callbacks.RxResultMapper(26))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(schedulers.SchedulerProvider.mainThread())
                .subscribe(observer);
        pendingRequest = observer;
    }

    /** The views of AdminStudentActivity. */
    public CalendarBinding(Object handler) {
        this.handler = handler;
    }

    /** The views of CourseDetailActivity. */
    public CalendarBinding(RelativeLayout root, ImageView iconView, ViewPager viewPager, TabLayout tabLayout, Toolbar toolbar) {
        this.root = root;
        this.iconView = iconView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    /** The views of PsychologyListFragment. */
    public CalendarBinding(SwipeRefreshLayout root, ShimmerRecyclerView recyclerView, LinearLayout cardBottom, SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.cardBottom = cardBottom;
        this.refreshLayout = refreshLayout;
    }


    /** Path of the students of a grade and section (its body: StudentsHeader). */
    public static final String GRADE_STUDENTS_PATH = "/Nota/ProyectoCAS/ListarAlumnoxGradoSeccion";

    /**
     * The CAS admin presenter (handler: the screen's DispatchingHandler): loads the students of
     * the grade and section, each marked when it already belongs to project idProject
     * (/Nota/ProyectoCAS/ListarAlumnoxProyecto), and hands them one at a time to a kind-1
     * AdminStudentPresenter, kept in pendingRequest so the screen can dispose of it.
     */
    public void getStudents(String idGrade, String idSec, String idProject) {
        DispatchingHandler dispatching = (DispatchingHandler) handler;
        pe.telbevio.modules.root.App application = (pe.telbevio.modules.root.App) dispatching.app;
        app.adminstudent.ServiceBundle service = (app.adminstudent.ServiceBundle) dispatching.service;
        String idPeople = app.util3.AppHelpers.getIdPeople(application);
        String token = app.util3.AppHelpers.getToken(application);
        String studentsUrl = urls.UrlBuilder.buildUrl(application, new StringBuilder(), GRADE_STUDENTS_PATH);
        pe.telbevio.modules.http.header.StudentsHeader studentsHeader = new pe.telbevio.modules.http.header.StudentsHeader(
                idPeople, token, app.util3.AppHelpers.getIdSchoolYear(application), idGrade, idSec);
        io.reactivex.rxjava3.core.Observable students = service.gradeApi.postCourseRemove(studentsUrl, studentsHeader)
                .concatMap(new app.network.callbacks.RxResultMapper(15));
        String projectUrl = urls.UrlBuilder.buildUrl(application, new StringBuilder(), "/Nota/ProyectoCAS/ListarAlumnoxProyecto");
        pe.telbevio.modules.http.header.StudentByProjectHeader projectHeader =
                new pe.telbevio.modules.http.header.StudentByProjectHeader(idPeople, token, idProject);
        io.reactivex.rxjava3.core.Observable inProject = service.configApi.fetchReportHistory(projectUrl, projectHeader)
                .concatMap(new app.network.callbacks.RxResultMapper(19));
        // Mode 16 marks the students already in the project; mode 17 emits them one by one.
        io.reactivex.rxjava3.core.Observable combined = io.reactivex.rxjava3.core.Observable
                .zip(students, inProject, new app.network.callbacks.RxResultMapper(16))
                .concatMap(new app.network.callbacks.RxResultMapper(17))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(schedulers.SchedulerProvider.mainThread());
        app.adminstudent.AdminStudentPresenter observer = new app.adminstudent.AdminStudentPresenter(this, 1);
        combined.subscribe(observer);
        pendingRequest = observer;
    }
}
