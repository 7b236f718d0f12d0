package app.citation;

import android.view.WindowManager;
import android.widget.Toast;

import app.dispatch6.TaskCallback;
import app.publications2.PublicationsPage;

/**
 * Outcome of a task answer sent (or saved as a draft) from the answer dialog: it closes the progress
 * dialog, tells the user and lists the task's answers again, so the new one shows up.
 */
public final class AnswerCallback {
    public final TaskCallback owner;
    public final Long startMillis;
    public final Long endMillis;
    public final String childId;
    public final String idGesAca;
    public final boolean answerable;

    public AnswerCallback(TaskCallback owner, Long startMillis, Long endMillis, String childId, String idGesAca, boolean answerable) {
        this.owner = owner;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.childId = childId;
        this.idGesAca = idGesAca;
        this.answerable = answerable;
    }

    private PublicationsPage page() {
        return (PublicationsPage) owner.owner;
    }

    private void dismissProgress() {
        PublicationsPage page = page();
        if (page.progressDialog != null && page.progressDialog.isShowing()) {
            page.progressDialog.dismiss();
        }
    }

    public void onAnswerSent(boolean draft) {
        dismissProgress();
        PublicationsPage page = page();
        Toast.makeText(page.activity, draft ? "Respuesta guardada." : "Respuesta enviada.", Toast.LENGTH_SHORT).show();
        page.load(startMillis, endMillis, childId, idGesAca, answerable);
    }

    public void onError(String message) {
        dismissProgress();
        PublicationsPage page = page();
        page.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Toast.makeText(page.activity, message, Toast.LENGTH_LONG).show();
    }

    public void onComplete() {
        dismissProgress();
    }

    // ---- The CAS projects screen (ProjectsFragment) uses this class as its presenter.

    /** The screen's dispatcher: delegate is the App, owner the ProjectsRepository. */
    public Object dispatcher;
    /** The attached screen (a ProjectsFragment), null while detached. */
    public Object view;
    /** True once at least one period arrived, so the projects can be requested. */
    public boolean hasPeriods;
    public Object tag = "ProjectsPresenter";
    public Object periodObserver;
    public Object projectObserver;

    public AnswerCallback(Object dispatcher) {
        this(null, null, null, null, null, false);
        this.dispatcher = dispatcher;
    }

    /** Requests the teacher's CAS projects of the school year; each one goes to a LoadSubscriber. */
    public static void loadProjects(AnswerCallback presenter) {
        app.dispatch3.MultiTypeDispatcher callback = (app.dispatch3.MultiTypeDispatcher) presenter.dispatcher;
        pe.telbevio.modules.root.App application = (pe.telbevio.modules.root.App) callback.delegate;
        ProjectsRepository repository = (ProjectsRepository) callback.owner;
        String url = app.text.StringHelper.concat(repository.baseUrl, new StringBuilder(), "/Nota/ProyectoCAS/ListarProyectoxProfesor");
        pe.telbevio.modules.http.header.TeacherProjectHeader header = new pe.telbevio.modules.http.header.TeacherProjectHeader(
                app.util3.AppHelpers.getIdPeople(application), app.util3.AppHelpers.getToken(application),
                app.util3.AppHelpers.getIdPeople(application), app.util3.AppHelpers.getIdSchoolYear(application));
        LoadSubscriber subscriber = new LoadSubscriber(presenter, 1);
        repository.api.fetchProjects(url, header)
                .concatMap(new CancelHandler(1))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        presenter.projectObserver = subscriber;
    }
}
