/*
 * A dialog fragment that shows projects grouped by up to four periods in a shimmer-backed list.
 * onAttach builds the presenter, and onCreateView binds the layout and creates the five shared
 * lists and the adapter that reads them. onResume resets those lists and subscribes a period
 * LoadSubscriber, and onPause cancels any subscriber still running. The subscribers write straight
 * into the public list fields and the progress dialog, so those must exist before any data
 * arrives. onCreateView also wires the header text, the add button handler and swipe handling.
 */
package app.citation;

import pe.telbevio.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import app.bindings.CalendarBinding;
import app.core3.BaseDialogFragment;
import app.core3.UserPreferences;
import di.AppComponent;
import app.dialogs.ProjectDialogFragment;
import app.grades.ProjectNoteInfo;
import app.helper.AppHelper;
import app.text.StringHelper;
import app.util3.AppHelpers;
import app.database.AcademicConstants;
import app.ui.click.ClickHandler;
import app.swipe.SwipeActionCallback;
import views.ViewFinder;
import app.dispatch3.MultiTypeDispatcher;

import pe.telbevio.modules.http.header.PeriodHeader;
import pe.telbevio.modules.root.App;

/**
 * Loads the periods first in onResume. The projects are fetched only after the periods finish with at
 * least one item, and each project is sorted into one of four lists by period.
 */
public class ProjectsFragment extends BaseDialogFragment {

    // carga de datos de periodos de año seleccionados
    public AnswerCallback presenter;
    /**
     * Projects for the sorted periods at index 0 to 3 respectively, filled by the project
     * LoadSubscriber.
     */
    public ArrayList firstPeriodProjects;
    public ArrayList secondPeriodProjects;
    public ArrayList thirdPeriodProjects;
    public ArrayList fourthPeriodProjects;
    /**
     * A raw list of Period objects that the subscribers sort in place; the edit dialog receives
     * this same instance.
     */
    public ArrayList periods;
    public UserPreferences session;
    public CalendarBinding binding;
    public CompetenceAdapter adapter;
    // progress dialog shown while loading data
    public ProgressDialog progressDialog;
    /**
     * The host activity saved in onAttach; onCreateView uses it for the header lookup, the
     * progress dialog and the layout manager.
     */
    public Activity activity3;

    // muestra el diálogo de edición del proyecto
    public final void showEditProjectDialog(ProjectNoteInfo info) {
        // The bundle stays empty; the project, the periods and the callback are handed over
        // through the dialog's public fields instead.
        ProjectDialogFragment dialog = new ProjectDialogFragment();
        Bundle bundle = new Bundle();
        dialog.project = info;
        dialog.periods = periods;
        // Uses kind 1 of AssistanceCardClickListener, while the adapter's item clicks use kind 0.
        dialog.callback = new AssistanceCardClickListener(this, 1);
        dialog.setArguments(bundle);
        dialog.show(this.getParentFragmentManager(), "CasEditProjectDialog");
    }

    public final void showError(String message) {
        // Stops the shimmer before the Snackbar; any exception raised while building or showing
        // the Snackbar is ignored.
        stopShimmer();
        try {
            com.google.android.material.snackbar.Snackbar.make((RelativeLayout) binding.root, message, com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    // método para detener la animación del shimmer de cargar datos al principio
    public final void stopShimmer() {
        ShimmerRecyclerView shimmerRecyclerView = (ShimmerRecyclerView) binding.recyclerView;
        if (shimmerRecyclerView.isShimmerShowing()) {
            shimmerRecyclerView.hideShimmer();
        }
    }

    // crea el presentador con las dependencias de la aplicación
    @Override
    public final void onAttach(Context context) {
        // The application context must be an App, or this cast throws ClassCastException; the
        // presenter is created before super.onAttach runs.
        AppComponent component = ((App) context.getApplicationContext()).appComponent;
        MultiTypeDispatcher callback = new MultiTypeDispatcher(12, component.appModule.app, component.repositoryProvider.get());
        this.presenter = new AnswerCallback(callback);
        activity3 = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = getLayoutInflater().inflate(R.layout.dialog_projects, container, false);

        // i always holds the id being looked up next, so the exception below names the first
        // missing view; for example, when nsvContainer is absent, i equals R.id.nsvContainer.
        int i = R.id.btnAddProject;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewFinder.findChildViewById(view, R.id.btnAddProject);
        if (floatingActionButton != null) {
            i = R.id.nsvContainer;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildViewById(view, R.id.nsvContainer);
            if (nestedScrollView != null) {
                i = R.id.rvwItemsContainer;
                ShimmerRecyclerView shimmerRecyclerView = (ShimmerRecyclerView) ViewFinder.findChildViewById(view, R.id.rvwItemsContainer);
                if (shimmerRecyclerView != null) {

                    CalendarBinding viewBinding = new CalendarBinding((RelativeLayout) view, floatingActionButton, shimmerRecyclerView, 0x001A);

                    this.binding = viewBinding;


                    // The header TextView comes from the host activity's layout, not this one;
                    // loadModuleHeader fills it through AssistanceCardListener using the school id
                    // from preferences.
                    TextView textView = activity3.findViewById(R.id.txv_header);

                    session = new UserPreferences(((RelativeLayout) binding.root).getContext());

                    ArrayList arrayList = AcademicConstants.entries;

                    String cycleStageIdDeRapidez = session.getIdSchoolEnc();
                    ViewFinder.loadModuleHeader(requireContext(), cycleStageIdDeRapidez, "PRO005", new AssistanceCardListener(textView, 0));


                    // onResume and the subscribers call this dialog without a null check, so onCreateView must run
                    // before onResume.
                    this.progressDialog = AppHelper.createProgressDialog(this.activity3);

                    // The lists are created here, so onResume can only clear them after
                    // onCreateView has run.
                    this.firstPeriodProjects = new ArrayList();
                    this.secondPeriodProjects = new ArrayList();
                    this.thirdPeriodProjects = new ArrayList();
                    this.fourthPeriodProjects = new ArrayList();
                    this.periods = new ArrayList();

                    ((ShimmerRecyclerView) this.binding.recyclerView).setLayoutManager(new LinearLayoutManager(this.activity3));
                    // The adapter receives the same list instances that the subscribers fill and
                    // onResume clears.
                    this.adapter = new CompetenceAdapter(this.firstPeriodProjects, this.secondPeriodProjects, this.thirdPeriodProjects, this.fourthPeriodProjects, this.periods, new AssistanceCardClickListener(this, 0));
                    ((ShimmerRecyclerView) this.binding.recyclerView).setAdapter(this.adapter);

                    ((FloatingActionButton) this.binding.addButton).setOnClickListener(new ClickHandler(this, 9));

                    // The constructed callback is not stored; only its constructor arguments link
                    // it to this fragment and the recycler view.
                    new SwipeActionCallback(this, this.activity3, (ShimmerRecyclerView) binding.recyclerView);

                    return (RelativeLayout) this.binding.root;
                }
            }
        }

        // Reached only when one of the three required views is missing; the exception message
        // names it.
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // reinicia las listas y solicita los periodos
    @Override
    public final void onResume() {
        super.onResume();
        // Set before subscribing, so the subscribers' callbacks find this fragment.
        this.presenter.view = this;
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }

        ((ShimmerRecyclerView) this.binding.recyclerView).showShimmer();
        // Clearing first stops a second onResume from appending periods and projects to the
        // previous run's lists.
        this.periods.clear();
        this.firstPeriodProjects.clear();
        this.secondPeriodProjects.clear();
        this.thirdPeriodProjects.clear();
        this.fourthPeriodProjects.clear();

        AnswerCallback presenter = this.presenter;
        MultiTypeDispatcher callback = (MultiTypeDispatcher) presenter.dispatcher;
        App application = (App) callback.delegate;
        // The people id, token and school year are read from the App through AppHelpers and sent
        // as request headers.
        PeriodHeader headers = new PeriodHeader(AppHelpers.getIdPeople(application), AppHelpers.getToken(application), AppHelpers.getIdSchoolYear(application));
        StringBuilder builder = new StringBuilder();
        ProjectsRepository repository = (ProjectsRepository) callback.owner;
        // The full URL is the repository base URL followed by the period endpoint path.
        String url = StringHelper.concat(repository.baseUrl, builder, "/Academico/PeriodoMobile/PeriodoObtener");
        // The request runs on the io scheduler, and results arrive on the Android main thread,
        // where LoadSubscriber changes views and lists.
        Observable idOserva = repository.api.fetchPeriods(url, headers).concatMap(new CancelHandler(0)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        // Kind 0 makes this subscriber handle periods; its onComplete may start the project
        // stream.
        LoadSubscriber peridoSubscriber = new LoadSubscriber(presenter, 0);
        idOserva.subscribe(peridoSubscriber);
        // Kept so that onPause can cancel it while it is still in flight.
        presenter.periodObserver = peridoSubscriber;
    }

    @Override
    public final void onPause() {
        super.onPause();
        stopShimmer();
        // Dismissed unconditionally; onResume shows it again.
        this.progressDialog.dismiss();
        AnswerCallback presenter = this.presenter;
        LoadSubscriber periodSubscriber = (LoadSubscriber) presenter.periodObserver;
        // Cancels only when a subscriber exists and isDisposed() reports false. The project subscriber is
        // handled the same way below.
        if (periodSubscriber != null && !periodSubscriber.isDisposed()) {
            LoadSubscriber peridoSubscriber = (LoadSubscriber) presenter.periodObserver;
            peridoSubscriber.dispose();// cancel
        }

        LoadSubscriber competenceSubscriber = (LoadSubscriber) presenter.projectObserver;
        if (competenceSubscriber != null && !competenceSubscriber.isDisposed()) {
            LoadSubscriber competenceSubscriber2 = (LoadSubscriber) presenter.projectObserver;
            competenceSubscriber2.dispose(); // cancel
        }
    }
}
