/*
 * Handles a child (StudentInfo) row of the workshop enrollment fragment: the detail path opens
 * that child's workshop detail screen, and onSuccess makes the child the fragment's current
 * workshop and sends the child-selection step to the server. The network path reads the year and
 * person ids through AppHelpers and the period and article group from the fragment's configData.
 * It then builds a ChildSetHeader with the session token and subscribes an EnrollmentObserver
 * owned by the presenter, with the request on the background pool and results on the main thread.
 */
package app.binding;

import android.content.Intent;

import schedulers.SchedulerProvider;
import app.auth.ObservableMapper;
import callbacks.ResultCallback;
import app.core3.CallbackHandler;
import urls.UrlBuilder;
import schedulers.SchedulerPool;
import app.session.SessionManager;
import app.util3.AppHelpers;

import io.reactivex.rxjava3.core.Observable;

import pe.telbevio.R;
import pe.telbevio.modules.http.header.ChildSetHeader;
import pe.telbevio.modules.http.request.workshop.StudentInfo;
import pe.telbevio.modules.matricula.talleres.WorkshopDetails;
import pe.telbevio.modules.root.App;

public final class WorkshopChildCallback implements ResultCallback {

    public final WorkshopEnrollmentFragment fragment;

    public WorkshopChildCallback(WorkshopEnrollmentFragment fragment) {
        this.fragment = fragment;
    }

    /** The row's detail button: opens the child's workshop detail screen. */
    public final void onItemClick(Object obj) {
        // The cast throws ClassCastException if the caller passes anything other than a
        // StudentInfo.
        StudentInfo studentInfo = (StudentInfo) obj;
        WorkshopEnrollmentFragment fragment_0 = this.fragment;
        Intent intent = new Intent(fragment_0.activity, WorkshopDetails.class);
        intent.putExtra("name", studentInfo.getNom());
        intent.putExtra("code", studentInfo.getCod());
        intent.putExtra("idAluEnc", studentInfo.getIdAlu());
        intent.putExtra("idAluCicLec", studentInfo.getIdAluCicLec());
        // The period comes from the fragment's shared configData, not from the clicked row.
        intent.putExtra("period", fragment_0.configData.getPeriod());
        fragment_0.startActivity(intent);
        // Called after startActivity so that the slide animations apply to this screen change.
        fragment_0.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public final void onSuccess(Object obj) {
        StudentInfo studentInfo = (StudentInfo) obj;
        WorkshopEnrollmentFragment fragment_0 = this.fragment;
        // Stored before the null check, so a null result also clears the fragment's current
        // workshop.
        fragment_0.workshop = studentInfo;
        if (studentInfo != null) {
            // Checked first so that show is not called on a dialog that is already visible.
            if (!fragment_0.progressDialog.isShowing()) {
                fragment_0.progressDialog.show();
            }
            WorkshopPresenter presenter = fragment_0.presenter;
            WorkshopEnrollmentFragment fragment_1 = fragment_0;
            String yearId = AppHelpers.getYearId(fragment_1.getContext());
            String personId = AppHelpers.getPersonId(fragment_1.getContext());
            String enrollmentId = fragment_1.workshop.getIdAluCicLec();
            int periodId = fragment_1.configData.getPeriod();
            String articleGroupId = fragment_1.configData.getArticleGroupId();
            StringBuilder builder = new StringBuilder();
            // The presenter's dependencies are unwrapped through CallbackHandler.target, and the
            // cast fails if that target is not a WorkshopDependencies.
            WorkshopDependencies repository = (WorkshopDependencies) ((CallbackHandler) presenter.dependencies).target;
            App app = repository.app;
            String url = UrlBuilder.build(app, builder, "/MatriculaTaller/MatriculaTaller/SetPasoHijo");
            String token = new SessionManager(app).getSession().getToken();
            ChildSetHeader header = new ChildSetHeader(AppHelpers.getPersonId(app), token,
                    yearId, personId, enrollmentId, periodId, articleGroupId, AppHelpers.getAppVersion(app), AppHelpers.getDeviceId(app));
            Observable observable = repository.workshopClient.setChildStep(url, header)
                    .flatMap(new ObservableMapper(11)).subscribeOn(SchedulerPool.background).observeOn(SchedulerProvider.mainThread());
            EnrollmentObserver observer = new EnrollmentObserver(presenter, 12);
            observable.subscribe(observer);
            // The observer is kept in the presenter's firstDisposable field, which gives the
            // presenter a handle on this request.
            presenter.firstDisposable = observer;
            return;
        }
        // Reached only when the result is null; on this path the progress dialog is neither shown
        // nor dismissed.
        fragment_0.showWhiteSnackbar(fragment_0.binding.container, "Error al obtener datos del hijo.");
    }
}
