/*
 * Builds the workshop web dialog view by wrapping the inflated root and its WebView in an
 * ActionHandler. When a presenter is set, it requests evaluation of the format step for the
 * current student and asks the presenter for a special format. The view returned is the handler's
 * data field, cast to NestedScrollView.
 */
package app.ui.workshop;

import urls.UrlBuilder;

import app.auth.ObservableMapper;
import app.binding.ConfigReader;
import app.binding.EnrollmentObserver;
import app.binding.WorkshopDependencies;
import app.binding.WorkshopPresenter;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.schedulers.Schedulers;
import app.util.ActionHandler;
import app.util3.AppHelpers;

import pe.telbevio.modules.http.header.WorkshopDataHeader;
import pe.telbevio.modules.http.request.workshop.StudentInfo;
import pe.telbevio.modules.root.App;

import schedulers.SchedulerProvider;

import views.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

import io.reactivex.rxjava3.core.Observable;

public class WorkshopWebFragment extends BaseDialogFragment {

    public WorkshopPresenter presenter;

    public StudentInfo studentInfo;

    public ActionHandler binding;

    public ConfigReader session;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater();
        View root0 = inflater.inflate(2131558907, container, false);
        int id = 2131364258;
        WebView cache = (WebView) ViewFinder.findView(root0, id);
        if (cache != null) {
            boolean bl = false;
            NestedScrollView rootNode = (NestedScrollView) root0;
            // The handler is built from 26, the root, the WebView and false, then stored as
            // binding for the return below.
            ActionHandler handler = new ActionHandler(26, rootNode, cache, bl);
            binding = handler;
            WorkshopPresenter workshopPresenter = presenter;
            if (workshopPresenter != null) {
                String idPeople = AppHelpers.getIdPeople(getContext());
                // studentInfo must be non-null whenever presenter is set, since its ids go into
                // both the header and loadSpecialFormat.
                String idAluCicLec = studentInfo.getIdAluCicLec();
                String idAlu = studentInfo.getIdAlu();
                int activePeriod = session.getActivePeriod();
                String curPeriodGuid = session.getActivePeriodVersion();
                StringBuilder urlBuilder = new StringBuilder();
                WorkshopDependencies dependencies = (WorkshopDependencies) ((CallbackHandler) workshopPresenter.dependencies).target;
                App app = dependencies.app;
                String url = UrlBuilder.buildUrl(app, urlBuilder, "/MatriculaTaller/MatriculaTaller/EvaluarPaso");
                // The header matches the detail fragment's header except that the integer is 4
                // instead of 5.
                WorkshopDataHeader header = new WorkshopDataHeader(AppHelpers.getIdPeople(app), AppHelpers.getToken(app), AppHelpers.getUserCode(app), idPeople, activePeriod, idAluCicLec, idAlu, 4, curPeriodGuid);
                // The format-step response is flat-mapped by ObservableMapper(19) and observed on
                // SchedulerProvider.mainThread(), and an EnrollmentObserver built with 9 receives
                // it.
                Observable observable = dependencies.workshopClient.evaluateFormatStep(url, header).flatMap(new ObservableMapper(19)).subscribeOn(Schedulers.io).observeOn(SchedulerProvider.mainThread());
                EnrollmentObserver observer = new EnrollmentObserver(workshopPresenter, 9);
                observable.subscribe(observer);
                // This fragment's step subscription is kept in eighthDisposable on the presenter.
                workshopPresenter.eighthDisposable = observer;
                presenter.loadSpecialFormat(4, studentInfo.getIdAluCicLec());
            }
            return (NestedScrollView) binding.data;
        } else {
            // Reached only when the WebView lookup returned null; the message names that id's
            // resource.
            String name = root0.getResources().getResourceName(id);
            String message = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(message);
        }
    }
}
