/*
 * Lists the competences of one project and lets them be edited through a dialog. onCreate builds
 * the controller first, then the view binding, then reads the intent extras, and only then creates
 * the adapter, because the adapter needs the type read from the intent. Each onResume requests the
 * general configuration with two fixed keys and keeps that observer in the controller. It then
 * empties the shared competence list, shows the shimmer and asks the controller to load the
 * project's competences. showEditDialog opens the edit dialog only while editable is true, and
 * onStop disposes the controller's list and configuration observers.
 */
package pe.telbevio.modules.cas.casEdit.adminCompetences;

import pe.telbevio.R;
import urls.UrlBuilder;

import app.sort.SystemData;

import app.network.callbacks.RxResultMapper;
import app.network.callbacks.ApiRequests;

import app.swipe.CompetenceAdapter;
import app.swipe.CompetenceCallback;
import app.swipe.CompetenceLoadObserver;
import app.swipe.SwipeActionCallback;
import app.swipe.DependencyHolder;

import com.google.android.material.snackbar.Snackbar;

import app.ui.click.ClickHandler;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Objects;

import app.presenters.ActivityRef;

import pe.telbevio.modules.http.header.ConfigHeader;
import pe.telbevio.modules.root.App;

import app.grades.GradeRange;

import app.core3.BaseActivity;

import app.util3.AppHelpers;
import app.helper.AppHelper;

import views.ViewFinder;

import di.AppComponent;

import app.dispatch3.MultiTypeDispatcher;

import schedulers.SchedulerProvider;

import app.schedulers.WorkSchedulers;

import observers.BaseObserver;

import app.decoration.ItemSpacingDecoration;

import app.dialogs.CompetenceDialogFragment;

public class AdminCompetenceActivity extends BaseActivity {
    public SystemData binding;
    public CompetenceAdapter adapter;
    public ActivityRef presenter;
    public ArrayList competences;
    /**
     * These default to empty strings, so later reads never see null even when an extra is missing.
     */
    public String projectId = "", type = "";
    /**
     * Gates showEditDialog. It is false by default, and this class never sets it to true.
     */
    public boolean editable = false;

    /**
     * Fallback for the "per" int extra.
     */
    public static final int defaultType = 0;

    @Override
    public final void restart() {
        ApiRequests.logout(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inicialización de la presenter con dependencias desde AppComponents para el manejo de la cas.
        AppComponent appComponent = ((App) getApplication()).appComponent;
        DependencyHolder dependencyHolder = appComponent.dependencyHolderProvider.get();
        App app = appComponent.appModule.app;
        // onResume later reads the dispatcher's owner back as a DependencyHolder to reach the app
        // and session.
        presenter = new ActivityRef(new MultiTypeDispatcher(8, app, dependencyHolder));

        // Runs after the controller exists and before getDataFromIntent and findViews, which both
        // read binding.
        addView();
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        AppHelper.loadImage(binding.logoImage, this);
        binding.titleText.setText("Mis proyectos CAS");
        // Must precede findViews: setupRecyclerView passes type to the adapter, which would
        // otherwise get an empty string.
        getDataFromIntent();
        findViews();
    }

    /**
     * Uses the same chained lookup as the project list screen: id tracks the child being sought,
     * so the exception names the first missing view. The root is cast to RelativeLayout.
     */
    private void addView(){
        View view = getLayoutInflater().inflate(2131558433, null, false);
        // Se busca cada vista requerida; si falta alguna se lanza una excepción con su ID.
        int id = 2131361908;
        if ((AppBarLayout) ViewFinder.findView(view, 2131361908) != null) {
            id = 2131362315;
            ShimmerRecyclerView recyclerView = (ShimmerRecyclerView) ViewFinder.findView(view, 2131362315);
            if (recyclerView != null) {
                id = 2131362485;
                TextView subtitleText = (TextView) ViewFinder.findView(view, 2131362485);
                if (subtitleText != null) {
                    id = 2131362857;
                    TextView titleText = (TextView) ViewFinder.findView(view, 2131362857);
                    if (titleText != null) {
                        id = 2131363040;
                        if ((LinearLayout) ViewFinder.findView(view, 2131363040) != null) {
                            id = 2131363097;
                            ImageView logoImage = (ImageView) ViewFinder.findView(view, 2131363097);
                            if (logoImage != null) {
                                id = 2131363199;
                                FloatingActionButton fab = (FloatingActionButton) ViewFinder.findView(view, 2131363199);
                                if (fab != null) {
                                    id = 2131363481;
                                    if ((NestedScrollView) ViewFinder.findView(view, 2131363481) != null) {
                                        id = 2131364144;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findView(view, 2131364144);
                                        if (toolbar != null) {
                                            RelativeLayout layout = (RelativeLayout) view;
                                            binding = new SystemData(layout, recyclerView, subtitleText, titleText, logoImage, fab, toolbar);
                                            setContentView(layout);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Creates the list and adapter, then gives the floating button a ClickHandler with index 4.
     */
    private void findViews(){
            setupRecyclerView();
            binding.fab.setOnClickListener(new ClickHandler(this, 4));
    }

    /**
     * Each string extra falls back to an empty string when it is absent.
     */
    private void getDataFromIntent(){
        Intent  intent = getIntent();
        projectId = intent.getStringExtra("projectId") != null ?
                intent.getStringExtra("projectId") :
                "";

        String period = intent.getStringExtra("period") != null ?
                intent.getStringExtra("period") :
                "";

        String project = intent.getStringExtra("project") != null ?
                intent.getStringExtra("project") :
                "";

        type = intent.getStringExtra("type") != null ?
                intent.getStringExtra("type") :
                "";

        intent.getIntExtra("per", defaultType);

        // The subtitle starts with a fixed heading line followed by the project name, and then the
        // builder, a line break and the period are passed to UrlBuilder.appendAndBuild to produce
        // the text.
        binding.subtitleText.setText(
                UrlBuilder.appendAndBuild(new StringBuilder("Administrar Competencias\n").append(project), "\n", period));
    }

    private void setupRecyclerView() {
        competences = new ArrayList<>();
        // The adapter holds this same list instance and the note type, and its events go through
        // CompetenceCallback index 0.
        adapter = new CompetenceAdapter(competences, type, new CompetenceCallback(this, 0));

        binding.recyclerView.addItemDecoration(new ItemSpacingDecoration(this.getApplicationContext()));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        binding.recyclerView.setAdapter(adapter); // Vincula el adaptador al RecyclerView

        // Initialize swipe functionality
        new SwipeActionCallback(
                AdminCompetenceActivity.this,this,binding.recyclerView);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-attaches this activity to the controller on every resume.
        presenter.activity = this;
        StringBuilder builder = new StringBuilder();
        // Assumes the dispatcher is a MultiTypeDispatcher whose owner is a DependencyHolder.
        // Otherwise these casts throw.
        DependencyHolder dependencyHolder = (DependencyHolder) ((MultiTypeDispatcher) presenter.dispatcher).owner;
        App app = dependencyHolder.app;
        // Construye la URL para el endpoint de configuración
        String url = UrlBuilder.buildUrl(app, builder, "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral");
        // The two string keys select which configuration entries the request asks for.
        ConfigHeader configHeader = new ConfigHeader(
                AppHelpers.getIdPeople(app),
                AppHelpers.getToken(app),
                AppHelpers.getIdSchoolYear(app),
                "_INFORMACION_ACADEMICA",
                "_CAS_PUEDE_REGISTRAR_CONCEPTOS"
        );

        // Realiza una solicitud de configuración general y mapea la respuesta.
        Observable observable = dependencyHolder.session.getGeneralConfiguration(url, configHeader)
                .concatMap(new RxResultMapper(7))
                .concatMap(new RxResultMapper(5))
                .subscribeOn(WorkSchedulers.BACKGROUND)
                .observeOn(SchedulerProvider.mainThread());

        // Stored in the controller so onStop can dispose it. Each resume replaces the reference.
        CompetenceLoadObserver competenceLoadObserver = new CompetenceLoadObserver(presenter, 1);
        observable.subscribe(competenceLoadObserver);

        // Guarda el observador para poder liberarlo en onStop.
        presenter.configObserver = competenceLoadObserver;


        // Cleared in place because the adapter holds this list, and the notify call empties the
        // view before the reload.
        competences.clear();
        adapter.notifyDataSetChanged();

        binding.recyclerView.showShimmer();
        // projectId may be an empty string when the intent had no "projectId" extra.
        presenter.load(projectId);
    }

    /**
     * Does nothing unless editable is true. The dialog's fields are assigned directly and it gets
     * an empty Bundle as arguments.
     */
    public final void showEditDialog(GradeRange competence) {
        if(editable) {
            CompetenceCallback callback = new CompetenceCallback(AdminCompetenceActivity.this, 1);
            CompetenceDialogFragment dialog = new CompetenceDialogFragment();
            Bundle bundle = new Bundle();
            dialog.competence = competence;
            dialog.noteType = type;
            dialog.callback = callback;
            dialog.projectId = projectId;
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "CasCompetenceEditDialog");
        }
    }

    /**
     * Hides the placeholder and shows a fixed short Snackbar on the root layout.
     */
    public final void onLoadError(String message) {
        hideShimmer();
        Snackbar.make((RelativeLayout) binding.root, "Error en cargar los datos.", Snackbar.LENGTH_SHORT).show();
    }

    public final void hideShimmer() {
        ShimmerRecyclerView recyclerView = binding.recyclerView;
        if (recyclerView.isShimmerShowing()) {
            recyclerView.hideShimmer();
        }
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Libera las solicitudes pendientes del presentador.
        ActivityRef ref = presenter;
        // Both observers are cast to CompetenceLoadObserver and disposed only when they exist and
        // are still active.
        BaseObserver listObserver = (CompetenceLoadObserver) ref.listObserver;
        if (listObserver != null && !listObserver.isDisposed()) {
            ((CompetenceLoadObserver) ref.listObserver).dispose();
        }
        BaseObserver configObserver = (CompetenceLoadObserver) ref.configObserver;
        if (configObserver != null && !configObserver.isDisposed()) {
            ((CompetenceLoadObserver) ref.configObserver).dispose();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Delegates to onBackPressed for the slide animation and reports false.
        onBackPressed();
        return false;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }



}
