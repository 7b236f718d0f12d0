/*
 * Builds the initial workshop dialog view by wrapping the inflated root and its shimmer list in a
 * ListBinder. When a presenter is set, it requests evaluation of the initial enrollment step and a
 * special format for the person and active period. Whether or not a presenter exists, the list
 * gets a linear layout and a MultiViewAdapter wired through a CallbackDispatcher to this fragment.
 * The view returned is the binder's root.
 */
package app.ui.workshop;

import urls.UrlBuilder;

import app.auth.CallbackDispatcher;
import app.auth.ObservableMapper;
import app.binding.ConfigReader;
import app.binding.EnrollmentObserver;
import app.binding.WorkshopActionCallback;
import app.binding.WorkshopDependencies;
import app.binding.WorkshopPresenter;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.library.MultiViewAdapter;
import app.schedulers.Schedulers;
import app.util3.AppHelpers;

import app.binders.ListBinder;

import pe.telbevio.modules.http.header.WorkshopDataHeader;
import pe.telbevio.modules.root.App;

import schedulers.SchedulerProvider;

import views.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;

public class WorkshopShimmerFragment extends BaseDialogFragment {

    public WorkshopPresenter presenter;

    public ListBinder binding;

    public WorkshopActionCallback listener;

    public MultiViewAdapter adapter;

    public ConfigReader session;

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {
        int id;
        final LayoutInflater inflater = getLayoutInflater();
        final View root0 = inflater.inflate(2131558908, container, false);
        id = 2131363057;
        final ShimmerRecyclerView recyclerView = (ShimmerRecyclerView) ViewFinder.findView(root0, id);
        if (recyclerView != null) {
            // The root is cast to NestedScrollView here, so another root type throws
            // ClassCastException; the binder's recyclerView is used for the setup below.
            binding = new ListBinder(26, (NestedScrollView) root0, recyclerView);
            WorkshopPresenter workshopPresenter = presenter;
            if (workshopPresenter != null) {
                final String idPeople = AppHelpers.getIdPeople(getContext());
                final int activePeriod = session.getActivePeriod();
                final String curPeriodGuid = session.getActivePeriodVersion();
                final StringBuilder urlBuilder = new StringBuilder();
                final WorkshopDependencies dependencies = (WorkshopDependencies) ((CallbackHandler) workshopPresenter.dependencies).target;
                final App app = dependencies.app;
                final String url = UrlBuilder.buildUrl(app, urlBuilder, "/MatriculaTaller/MatriculaTaller/EvaluarPaso");
                // No StudentInfo is read here, so both student ids are the literal "0" and the
                // integer is 1, unlike the detail and web fragments.
                final WorkshopDataHeader header = new WorkshopDataHeader(AppHelpers.getIdPeople(app), AppHelpers.getToken(app), AppHelpers.getUserCode(app), idPeople, activePeriod, "0", "0", 1, curPeriodGuid);
                // The initial-step response is flat-mapped by ObservableMapper(12), subscribed on
                // Schedulers.io and observed on SchedulerProvider.mainThread().
                final Observable observable = dependencies.workshopClient.evaluateInitialStep(url, header).flatMap(new ObservableMapper(12)).subscribeOn(Schedulers.io).observeOn(SchedulerProvider.mainThread());
                final EnrollmentObserver observer = new EnrollmentObserver(workshopPresenter, 5);
                observable.subscribe(observer);
                // This fragment keeps its step subscription in seventhDisposable, a field no
                // sibling fragment uses.
                workshopPresenter.seventhDisposable = observer;
                // The special format is requested with 1 and "0", matching the values in the
                // header.
                presenter.loadSpecialFormat(1, "0");
            }
            final CallbackDispatcher dispatcher = new CallbackDispatcher(this, 6);
            // The adapter is created after the request has been subscribed, and it is created even
            // when no presenter exists.
            adapter = new MultiViewAdapter(dispatcher);
            binding.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(requireContext()));
            binding.recyclerView.setAdapter(adapter);
            return (NestedScrollView) binding.root;
        }
        // Reached only when the list lookup returned null; the message names that view's resource.
        final String resourceName = root0.getResources().getResourceName(id);
        final String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }
}
