package app.dispatch3;

import android.content.Context;

import java.util.ArrayList;

import app.core3.ApiClient;
import app.core3.UserPreferences;
import app.helper.AppHelper;
import app.network.callbacks.RxResultMapper;
import app.notes.RegisterObserver;
import app.notes.RegisterRetryObserver;
import app.requests.CompetenceRequests;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import pe.telbevio.modules.http.header.NoteConfigSaveHeader;
import urls.UrlBuilder;

/**
 * The descriptive-conclusion screens' presenter (view, context and running observer), merged with a few handlers made with a kind.
 */
public class ConDesPresenter {

    /** The call site an instance serves (-1 when made without a kind). */
    public int kind = -1;
    public Object view;
    public Object context;
    public Object observer;
    public Object disposable;
    public Object listener;
    public Object third;
    public Object target;
    public Object filePath;
    public Object name;
    public Object flag;
    public boolean showingCalendar;
    public boolean registrationLocked;
    /** A widget row to bind: the binder (first) and the item (second); the view is third. */
    public Object first;
    public Object second;
    /** Kind of the camera's zero-shutter-lag control: the ring buffer its image listener fills. */
    public Object imageBuffer;

    public ConDesPresenter(Object view, Object context) {
        this.view = view;
        this.context = context;
    }

    public ConDesPresenter(Object target, Object filePath, Object name, int kind, boolean flag) {
        this.target = target;
        this.filePath = filePath;
        this.name = name;
        this.kind = kind;
        this.flag = flag;
    }

    public ConDesPresenter(int kind) {
        this.kind = kind;
    }

    /** The screen's activity: the context the presenter was made with. */
    public Object getActivity() {
        return context;
    }

    /**
     * Grade entry: loads the competence tree of a course in a period (sectionId: the workshop id,
     * the section id for groups, else "0"); the view gets it in onCourseSelected.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void loadCompetences(String idCurAsi, String sectionId, String per) {
        Observable observable = CompetenceRequests.fetchCompetences((Context) context, idCurAsi, sectionId, per)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        RegisterObserver registerObserver = new RegisterObserver(this, 0);
        observable.subscribe(registerObserver);
        observer = registerObserver;
    }

    /** Descriptive conclusions: the competences of the course, as loadCompetences. */
    public void loadCourseData(String idCurAsi, String sectionId, String per) {
        loadCompetences(idCurAsi, sectionId, per);
    }

    /**
     * Saves the changed grades of an evaluation register (tipNot: the sheet's grade type, calMan:
     * grades typed by hand): POST /Nota/RegistroEvaluacionMobile/Registrar. A failed registration
     * or a timeout is sent again while retries are left; then the view clears its selection.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void saveNotes(String tipNot, boolean calMan, int retries, ArrayList notes) {
        Context ctx = (Context) context;
        UserPreferences preferences = new UserPreferences(ctx);
        String url = UrlBuilder.buildUrl(preferences, new StringBuilder(), "/Nota/RegistroEvaluacionMobile/Registrar");
        NoteConfigSaveHeader header = new NoteConfigSaveHeader(preferences.getIdPerEnc(), preferences.getToken(), tipNot,
                preferences.getUser(), new AppHelper(ctx).getDeviceInfo().getDescription(), calMan, notes);
        Observable observable = ApiClient.create(ctx).saveNotes(url, header);
        observable = observable.concatMap(new RxResultMapper(9))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        RegisterRetryObserver retryObserver = new RegisterRetryObserver(this, retries, tipNot, calMan, notes);
        observable.subscribe(retryObserver);
        observer = retryObserver;
    }

    /** Sends the same grades again (a retry of saveNotes with one retry fewer). */
    public void reloadCourse(String tipNot, boolean calMan, int retries, ArrayList notes) {
        saveNotes(tipNot, calMan, retries, notes);
    }


    // ---- kind 13: the upload of a COVID-19 test or vaccine (CVTestRegister, target) ----------

    private pe.telbevio.modules.medicine.prevention.adm.CVTestRegister testScreen() {
        if (kind != 13) {
            throw new IllegalStateException("ConDesPresenter kind " + kind + " does not handle an upload reply");
        }
        return (pe.telbevio.modules.medicine.prevention.adm.CVTestRegister) target;
    }

    /** Kind 13: saved; the screen closes with RESULT_OK so the list reloads. */
    public void onSuccess(Object result) {
        pe.telbevio.modules.medicine.prevention.adm.CVTestRegister screen = testScreen();
        if (screen.progressDialog != null) screen.progressDialog.dismiss();
        screen.setResult(android.app.Activity.RESULT_OK, screen.getIntent());
        screen.finish();
        screen.overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right);
    }

    /** Kind 13: not saved; the server's (or the network's) message is shown. */
    public void onError(String message) {
        pe.telbevio.modules.medicine.prevention.adm.CVTestRegister screen = testScreen();
        if (screen.progressDialog != null) screen.progressDialog.dismiss();
        if (screen.binding != null) {
            app.core3.BaseActivity.showSnackbar(screen.binding.rootLayout, message);
        }
    }

    /** Kind 13: the session was refused (401); the user is logged out. */
    public void onUnauthorized() {
        pe.telbevio.modules.medicine.prevention.adm.CVTestRegister screen = testScreen();
        if (screen.progressDialog != null) screen.progressDialog.dismiss();
        app.network.callbacks.ApiRequests.logout(screen);
    }
}
