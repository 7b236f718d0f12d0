package app.response;

import android.content.Context;

import app.core3.UserPreferences;
import app.interactor.PublicationInteractor;
import detail.PresenterObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import pe.telbevio.modules.http.header.PublicationSubmitHeader;

import urls.UrlBuilder;

/**
 * Presenter of the publication details screen: loads a publication
 * (/Gestion/GestionAcademicaMobile/ListarPublicaciones for one IdGesAca) and hands it to the view, and keeps
 * the subscription of the request running so the screen can dispose of it. The other requests of the
 * screen (mark read, notify, reschedule, enrollment form, authorization answer) go through
 * interactor's ServiceContainer with this presenter as their observer's target.
 */
public final class AttendanceFragment {
    public final String tag = "PublicationDetailPresenter";
    /** A PublicationInteractor whose controller is the screen's ServiceContainer. */
    public final Object interactor;
    /** The App. */
    public final Object context;
    /** The screen, set once it is shown; null after the screen went away. */
    public DetailView view;
    /** The observer of the last request, disposed of by dispose(). */
    public Object subscription;

    public AttendanceFragment(Object interactor, Object context) {
        this.interactor = interactor;
        this.context = context;
    }

    public ServiceContainer services() {
        return (ServiceContainer) ((PublicationInteractor) interactor).controller;
    }

    /**
     * Asks for publication idGesAca of type; a family passes the child's id as childId. The view gets the
     * publication through PresenterObserver kind 0.
     */
    public void loadPublication(String type, String idGesAca, String childId, boolean isTeacher) {
        ServiceContainer services = services();
        UserPreferences preferences = new UserPreferences((Context) services.app);
        String url = UrlBuilder.buildUrl(preferences, new StringBuilder(), "/Gestion/GestionAcademicaMobile/ListarPublicaciones");
        String person = childId == null || childId.isEmpty() ? preferences.getPeopleId() : childId;
        PublicationSubmitHeader header = new PublicationSubmitHeader(preferences.getPeopleId(), preferences.getToken(),
                preferences.getSchoolYear(), idGesAca, person, preferences.getSchoolUrl2(), isTeacher, type);
        PresenterObserver observer = new PresenterObserver(this, 0);
        dispose();
        services.apiClient.fetchPublication(url, header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        subscription = observer;
    }

    public void dispose() {
        if (subscription instanceof Disposable) {
            ((Disposable) subscription).dispose();
        }
    }
}
