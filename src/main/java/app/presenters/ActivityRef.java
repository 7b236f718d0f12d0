package app.presenters;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.core3.UserPreferences;
import app.dispatch3.MultiTypeDispatcher;
import app.grades.GradeRangeResponse;
import app.swipe.CompetenceLoadObserver;
import app.swipe.DependencyHolder;
import errors.AppException;
import pe.telbevio.modules.http.header.CompetencesHeader;
import urls.UrlBuilder;

/**
 * Presenter of the CAS project competences screen: its dependencies (dispatcher, whose owner is the
 * DependencyHolder), the screen it reports to (activity, null once it stops) and the running
 * requests, which the screen disposes on stop.
 */
public final class ActivityRef {

    public final Object dispatcher;
    public Object activity;
    public Object listObserver;
    public Object configObserver;

    public ActivityRef(Object dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Loads the competences of a CAS project: POST {school}/Nota/ProyectoCAS/ListarCompetenciasxProyecto;
     * each competence reaches the screen through CompetenceLoadObserver kind 0.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void load(String projectId) {
        DependencyHolder dependencies = (DependencyHolder) ((MultiTypeDispatcher) dispatcher).owner;
        UserPreferences preferences = new UserPreferences(dependencies.app);
        String url = UrlBuilder.buildUrl(preferences, new StringBuilder(), "/Nota/ProyectoCAS/ListarCompetenciasxProyecto");
        CompetencesHeader header = new CompetencesHeader(preferences.getIdPerEnc(), preferences.getToken(), projectId);
        Observable observable = dependencies.helper.fetchReportSummary(url, header)
                .concatMap(response -> {
                    GradeRangeResponse ranges = response;
                    if (!Boolean.TRUE.equals(ranges.getApprove())) {
                        throw new AppException(ranges.getMessage());
                    }
                    return ranges.getResults() == null ? Observable.empty() : Observable.fromIterable(ranges.getResults());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CompetenceLoadObserver observer = new CompetenceLoadObserver(this, 0);
        observable.subscribe(observer);
        listObserver = observer;
    }
}
