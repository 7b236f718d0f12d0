/*
 * Handles taps on the dashboard cards of NotesFragment; option is fixed in onCreateView: 0 grade,
 * 1 period, 2 course, 3 competence, 4 and 5 the two registration screens. Options 0 to 3 show the
 * matching sheet, build a request from stored preferences and current picks, run it on an io
 * thread with results on the main thread, and start that list's shimmer. subscribeLatest keeps one
 * live subscriber on the shared presenter. Options 4 and above validate all picks, store them with
 * TaggedDispatcher under fixed tags and open an editor screen with a slide animation.
 */
package app.notes;

import pe.telbevio.R;
import app.core3.ApiClient;
import app.core3.UserPreferences;
import app.dispatch3.ConDesPresenter;
import app.dispatch6.TaggedDispatcher;
import app.network.callbacks.ResponseMapper2;
import app.network.callbacks.RxResultMapper;
import app.requests.CompetenceRequests;
import urls.UrlBuilder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import pe.telbevio.modules.http.header.CourseListHeader;
import pe.telbevio.modules.http.header.GradeHeader;
import pe.telbevio.modules.http.header.PeriodHeader;
import pe.telbevio.modules.notesRegistration.NoteRegisterConDesEditView;
import pe.telbevio.modules.notesRegistration.NoteRegisterEditView;

public final class OptionClickListener implements View.OnClickListener {
    public final int option;
    public final NotesFragment fragment;

    public OptionClickListener(NotesFragment fragment, int option) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NotesFragment fragment;
        ConDesPresenter presenter;
        Observable observable;
        String id;

        switch (option) {
            case 0: {
                fragment = this.fragment;
                // The sheet is shown first so the shimmer started below plays inside a visible
                // list while the request runs.
                fragment.gradeDialog.show();
                presenter = fragment.requestHolder;
                id = fragment.requestBuilder.getPeopleId();
                Context context;
                // Preferences are rebuilt from the presenter's context, which must be a Context;
                // they feed buildUrl and the header's user id, token and school year.
                UserPreferences preferences = new UserPreferences(context = (Context) presenter.context);
                String url = UrlBuilder.buildUrl(preferences, new StringBuilder(),
                        "/GenericoMobile/GradoSeccionListarComboMobile");
                // subscribeOn runs the call on the io scheduler and observeOn delivers results on
                // the Android main thread, where views may be updated.
                observable = ApiClient.getTimedService(context, 300L)
                        .postCourseGrades(url, new GradeHeader(
                                preferences.getPeopleId(),
                                preferences.getToken(),
                                preferences.getSchoolYear(),
                                id, false, true))
                        .concatMap(new ResponseMapper2(12))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                // Index 0 tags the subscriber for the grade list; any request still running from
                // an earlier tap is disposed first.
                subscribeLatest(presenter, observable, 0);
                ShimmerRecyclerView gradeRecycler = (ShimmerRecyclerView) fragment.gradeList.target;
                // Started only if not already showing, so a second tap during a load does not
                // restart it.
                if (!gradeRecycler.isShimmerShowing()) {
                    gradeRecycler.showShimmer();
                }
                break;
            }
            case 1: {
                fragment = this.fragment;
                fragment.periodDialog.show();
                presenter = fragment.requestHolder;
                Context context;
                UserPreferences preferences = new UserPreferences(context = (Context) presenter.context);
                String url = UrlBuilder.buildUrl(preferences, new StringBuilder(),
                        "/Academico/PeriodoMobile/PeriodoObtener");
                observable = ApiClient.getTimedService(context, 300L)
                        .postCourseUpdate(url, new PeriodHeader(
                                preferences.getPeopleId(),
                                preferences.getToken(),
                                preferences.getSchoolYear()))
                        .concatMap(new ResponseMapper2(11))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                subscribeLatest(presenter, observable, 1);
                ShimmerRecyclerView periodRecycler = (ShimmerRecyclerView) fragment.periodList.target;
                if (!periodRecycler.isShimmerShowing()) {
                    periodRecycler.showShimmer();
                }
                break;
            }
            case 2: {
                fragment = this.fragment;
                fragment.courseDialog.show();
                presenter = fragment.requestHolder;
                // Relies on a picked grade; refreshSelections keeps this card disabled until grade
                // and period are both set.
                String gradeId = fragment.selectedGrade.getIdGrade();
                String sectionId = fragment.selectedGrade.getIdSec();
                id = fragment.requestBuilder.getPeopleId();
                Context context;
                UserPreferences preferences = new UserPreferences(context = (Context) presenter.context);
                String url = UrlBuilder.buildUrl(preferences, new StringBuilder(),
                        "/Nota/SeccionCursoMobile/Listar");
                // The course list uses getMediaService and RxResultMapper, while grades and
                // periods use the timed service and ResponseMapper2.
                observable = ApiClient.getMediaService(context)
                        .listSectionCourses(url, new CourseListHeader(
                                preferences.getPeopleId(),
                                preferences.getToken(),
                                preferences.getSchoolYear(),
                                id,
                                gradeId,
                                sectionId))
                        .concatMap(new RxResultMapper(23))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                subscribeLatest(presenter, observable, 2);
                ShimmerRecyclerView courseRecycler = (ShimmerRecyclerView) fragment.courseList.target;
                if (!courseRecycler.isShimmerShowing()) {
                    courseRecycler.showShimmer();
                }
                break;
            }
            case 3: {
                fragment = this.fragment;
                fragment.competenceDialog.show();
                // Chooses the workshop id from the course type, ignoring case: "_TALLER" sends
                // getIdTal, "_GRUPO" sends getIdSec, and any other type sends "0". Example: a type
                // of "_grupo" sends the section id.
                String workshopId = fragment.selectedCourse.getCourseType().equalsIgnoreCase("_TALLER")
                        ? fragment.selectedCourse.getIdTal()
                        : (fragment.selectedCourse.getCourseType().equalsIgnoreCase("_GRUPO")
                                ? fragment.selectedCourse.getIdSec()
                                : "0");
                presenter = fragment.requestHolder;
                String idCurAsi = fragment.selectedCourse.getIdCurAsi();
                String per = fragment.selectedPeriod.getPer();
                // fetchCompetences builds its own request from the course id, workshop id and
                // period code; only the thread switching is added here.
                observable = CompetenceRequests.fetchCompetences((Context) presenter.context, idCurAsi, workshopId, per)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                subscribeLatest(presenter, observable, 3);
                ShimmerRecyclerView competenceRecycler = (ShimmerRecyclerView) fragment.competenceList.recyclerView;
                if (!competenceRecycler.isShimmerShowing()) {
                    competenceRecycler.showShimmer();
                }
                break;
            }
            case 4: {
                fragment = this.fragment;
                // On a missing pick, validateSelections has already shown its snackbar and nothing
                // is opened.
                if (fragment.validateSelections()) {
                    Intent intent = new Intent(fragment.getContext(), NoteRegisterEditView.class);
                    // Picks travel through TaggedDispatcher under these tags rather than through
                    // the intent, which carries no extras.
                    TaggedDispatcher.store(fragment.selectedCourse, "_COURSE");
                    TaggedDispatcher.store(fragment.selectedGrade, "_GRADE");
                    TaggedDispatcher.store(fragment.selectedPeriod, "_PERIOD");
                    TaggedDispatcher.store(fragment.selectedCompetence, "_COMPETENCE");
                    fragment.startActivity(intent);
                    // Applied right after startActivity, which is when overridePendingTransition
                    // takes effect.
                    fragment.activity4.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            }
            // Any option other than 0 to 4 lands here; onCreateView passes only 5.
            default: {
                fragment = this.fragment;
                if (fragment.validateSelections()) {
                    Intent intent = new Intent(fragment.getContext(), NoteRegisterConDesEditView.class);
                    TaggedDispatcher.store(fragment.selectedCourse, "_COURSE");
                    TaggedDispatcher.store(fragment.selectedGrade, "_GRADE");
                    TaggedDispatcher.store(fragment.selectedPeriod, "_PERIOD");
                    // Unlike option 4, this stores the getGrandpa node that competenceRoot gives
                    // for the picked competence, so competenceRoot must be non-null when this card
                    // is tapped.
                    TaggedDispatcher.store(fragment.competenceRoot.getGrandpa(fragment.selectedCompetence), "_COMPETENCE");
                    fragment.startActivity(intent);
                    fragment.activity4.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            }
        }
    }

    /**
     * Disposes the subscriber the presenter holds, if any, subscribes a new RatificationController
     * of the given index to observable, and stores it on the presenter in place of the old one.
     */
    private static void subscribeLatest(ConDesPresenter presenter, Observable observable, int index) {
        // A null slot fails the instanceof test, so the first call disposes nothing.
        Object previous = presenter.observer;
        if (previous instanceof Disposable) {
            ((Disposable) previous).dispose();
        }
        // The slot is shared by all four lists, so opening a second sheet during a load cancels
        // the first request. Example: tap grade, then period before grades return: only the period
        // subscriber stays live.
        RatificationController subscriber = new RatificationController(presenter, index);
        observable.subscribe(subscriber);
        // Stored after subscribing so the next call, or onDestroy, can dispose it.
        presenter.observer = subscriber;
    }
}
