/*
 * Builds the workshop list dialog view by binding a WorkshopAdapter over a new items list to the
 * shimmer list. When a presenter is set, it loads the workshop config and chains it into a step
 * evaluation. It then requests a special format and fetches the general config entry keyed to
 * blocking enrollment at the end of the process. The step result goes to an EnrollmentObserver on
 * the presenter, and the config result goes to a SwitchObserver holding this fragment.
 */
package app.ui.workshop;

import io.reactivex.rxjava3.core.Scheduler;

import app.adapter2.WorkshopAdapter;
import app.attendance.SwitchObserver;
import app.auth.ObservableMapper;
import app.binding.ConfigReader;
import app.binding.EnrollmentObserver;
import app.binding.EvaluateStepMapper;
import app.binding.WorkshopChildCallback;
import app.binding.WorkshopDependencies;
import app.binding.WorkshopPresenter;
import app.core3.ApiClient;
import app.core3.BaseActivity;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import app.schedulers.Schedulers;
import app.util3.AppHelpers;

import common.ConfigUtils;

import pe.telbevio.modules.http.header.ConfigHeader;

import schedulers.SchedulerProvider;

import views.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

public class WorkshopListFragment extends BaseDialogFragment {

    public WorkshopPresenter presenter;

    public UserPreferences configParams;

    public ArrayList items;

    public WorkshopAdapter adapter;

    public WorkshopChildCallback listener;

    public ConfigReader session;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater();
        View root0 = inflater.inflate(2131558909, container, false);
        int id = 2131362270;
        ShimmerRecyclerView listResults = (ShimmerRecyclerView) ViewFinder.findView(root0, id);
        if (listResults != null) {
            NestedScrollView rootNode = (NestedScrollView) root0;
            items = new ArrayList<>();
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
            listResults.setLayoutManager(layoutManager);
            adapter = new WorkshopAdapter(items, listener);
            listResults.setAdapter(adapter);
            // configParams is built from the base class's activity and supplies the person id,
            // token and user code for the general config request below.
            configParams = new UserPreferences(activity);
            WorkshopPresenter workshopPresenter = presenter;
            if (workshopPresenter != null) {
                ArrayList list = items;
                if (list != null) {
                    // items is emptied and the adapter refreshed before any request starts, so the
                    // list begins with no rows.
                    list.clear();
                    adapter.refresh();
                }
                String idPeople = AppHelpers.getIdPeople(getContext());
                int activePeriod = session.getActivePeriod();
                String curPeriodGuid = session.getActivePeriodVersion();
                CallbackHandler handler = (CallbackHandler) workshopPresenter.dependencies;
                // EvaluateStepMapper receives the handler, person id, active period and version,
                // so the step evaluation is started from each config result rather than in
                // parallel with it.
                Observable observable = ((WorkshopDependencies) handler.target).getWorkshopConfig().flatMap(new EvaluateStepMapper(handler, idPeople, activePeriod, curPeriodGuid));
                Scheduler io = Schedulers.io;
                // Both requests in this method subscribe on the same io Scheduler and are observed
                // on SchedulerProvider.mainThread().
                Observable scheduled = observable.subscribeOn(io).observeOn(SchedulerProvider.mainThread());
                EnrollmentObserver observer = new EnrollmentObserver(workshopPresenter, 6);
                scheduled.subscribe(observer);
                // This fragment's step subscription is kept in fourthDisposable on the presenter.
                workshopPresenter.fourthDisposable = observer;
                presenter.loadSpecialFormat(2, "0");
                UserPreferences preferences = configParams;
                BaseActivity baseActivity = activity;
                // The request path is built from the preferences, and the header names only the
                // enrollment-blocking key.
                String url = ConfigUtils.buildPath(preferences, new StringBuilder(), "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral");
                ApiClient.getService(baseActivity)
                        .listGeneralConfig(url,
                        new ConfigHeader(preferences.getIdPeople(), preferences.getToken(), preferences.getUserCode(), "",
                        "_CONFIGURACION_MATRICULA_TALLERES_BLOQUEAR_MATRICULA_AL_FINALIZAR_PROCESO")).flatMap(new ObservableMapper(9)).subscribeOn(io)
                        .observeOn(SchedulerProvider.mainThread()).subscribe(new SwitchObserver(this, 3));
            }
            return rootNode;
        } else {
            // Reached only when the list lookup returned null; the message names that view's
            // resource.
            String resourceName = root0.getResources().getResourceName(id);
            String message = "Missing required view with ID: ".concat(resourceName);
            throw new NullPointerException(message);
        }
    }
}
