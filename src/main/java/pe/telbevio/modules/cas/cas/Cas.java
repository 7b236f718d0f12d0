/*
 * Shows a student's CAS project list and lets the user pick one of the bottom menu cards. onCreate
 * builds the view binding first, then the controller, then reads the intent extras and wires a
 * RegisterAssistanceAdapter to the activity's list fields, which it shares by reference. Each
 * onResume empties those shared lists, shows a shimmer placeholder and posts a period request
 * whose TaskCallback gets the controller and the student id. The controller keeps that callback so
 * onStop can dispose it together with its list and detail observers. Choosing a position with
 * finishWithPosition returns it to the caller as the result.
 */
package pe.telbevio.modules.cas.cas;

import pe.telbevio.R;
import app.auth.CallbackDispatcher;
import app.auth.ObservableMapper;

import app.adapters.RegisterAssistanceAdapter;

import app.adapters2.CasClickListener;
import app.adapters2.CasController;
import app.adapters2.AppComponents;

import app.network.callbacks.ApiRequests;

import app.response.AdminStudentBinding;

import views.ViewFinder;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

import app.helper.AppHelper;
import app.util4.AppUtils;
import app.util3.AppHelpers;

import app.schedulers.WorkSchedulers;
import schedulers.SchedulerProvider;
import app.dispatch.TaskCallback;
import observers.BaseObserver;
import urls.UrlBuilder;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Objects;

import pe.telbevio.modules.http.header.PeriodHeader;
import pe.telbevio.modules.root.App;

import app.handlers.CallbackHandler;

import app.ui3.MainScreenBinding;

import app.core3.BaseActivity;

import app.decoration.ItemSpacingDecoration;

public class Cas extends BaseActivity {
    /**
     * Built in addView. Every later view access goes through it, so addView must run before
     * anything that touches the toolbar, texts or recycler view.
     */
    public AdminStudentBinding binding;
    public RegisterAssistanceAdapter adapter;
    public CasController presenter;
    /**
     * Created in getDataFromIntent. The first four are handed to the adapter as the same
     * instances, so they are cleared in place on resume and never replaced.
     */
    public ArrayList projects, periods, courses, sections, evaluations;
    /**
     * Also passed to the adapter and emptied on every resume along with the lists.
     */
    public ArrayList selectedItems;

    /** The project lists of the 1st..4th period (the adapter's items/types/typesMotive/host); selectedItems holds the periods. */
    public ArrayList getFirstPeriodItems() { return projects; }
    public ArrayList getSecondPeriodItems() { return periods; }
    public ArrayList getThirdPeriodItems() { return courses; }
    public ArrayList getFourthPeriodItems() { return sections; }
    /**
     * Taken from the "idAlu" extra, or from AppHelpers.getIdPeople when that extra is absent. It
     * is passed to the period callback on each resume.
     */
    public String studentId;
    /**
     * Public and only read in this class, by onPause, which dismisses it when it is non-null.
     */
    public PopupWindow popupWindow;

    public static final int defaultPosition = 0;
    /** The menu position the option clicks read (the default one). */
    public static final int selectedOption = defaultPosition;

    @Override
    public final void restart() {
        // Delegates to ApiRequests.logout with this activity as the context.
        ApiRequests.logout(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: addView sets binding, which the action bar setup and
        // getDataFromIntent read, and findViews sets presenter, which onResume reads.
        addView();
        findViews();
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Fails fast with a NullPointerException if setting binding.toolbar as the support action
        // bar did not produce one.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        AppHelper.loadImage(binding.logoImage, this);
        binding.titleText.setText("Mis proyectos CAS");
        getDataFromIntent();
    }

    /**
     * Inflates the layout with no parent and checks each required child in turn in a nested chain.
     * Before each lookup, id is set to the child being sought, so the exception at the end names
     * the first missing view. For example, if the logo image is missing, id still holds its value
     * when the throw runs. Some children are only checked for presence and are not kept in the
     * binding.
     */
    private void addView(){
        View view = getLayoutInflater().inflate(2131558446, null, false);
        // Se busca cada vista requerida; si falta alguna se lanza una excepción con su ID.
        int id = 2131361908;
        if ((AppBarLayout) ViewFinder.findView(view, 2131361908) != null) {
            id = 2131362853;
            TextView nameText = (TextView) ViewFinder.findView(view, 2131362853);
            if (nameText != null) {
                id = 2131362857;
                TextView titleText = (TextView) ViewFinder.findView(view, 2131362857);
                if (titleText != null) {
                    id = 2131363040;
                    if ((LinearLayout) ViewFinder.findView(view, 2131363040) != null) {
                        id = 2131363042;
                        if ((LinearLayout) ViewFinder.findView(view, 2131363042) != null) {
                            id = 2131363097;
                            ImageView logoImage = (ImageView) ViewFinder.findView(view, 2131363097);
                            if (logoImage != null) {
                                id = 2131363481;
                                if ((NestedScrollView) ViewFinder.findView(view, 2131363481) != null) {
                                    id = 2131363665;
                                    ShimmerRecyclerView recyclerView = (ShimmerRecyclerView) ViewFinder.findView(view, 2131363665);
                                    if (recyclerView != null) {
                                        id = 2131363894;
                                        if ((CoordinatorLayout) ViewFinder.findView(view, 2131363894) != null) {
                                            id = 2131363940;
                                            View mainView = ViewFinder.findView(view, 2131363940);
                                            if (mainView != null) {
                                                // The found sub-view is wrapped in its own binding,
                                                // which gives the access to the bottom cards and
                                                // rootLayout used later.
                                                MainScreenBinding mainBinding = MainScreenBinding.bind(mainView);
                                                id = 2131364144;
                                                Toolbar toolbar = (Toolbar) ViewFinder.findView(view, 2131364144);
                                                if (toolbar != null) {
                                                    // Assumes the inflated root is a RelativeLayout. Any
                                                    // other root type throws a ClassCastException here.
                                                    RelativeLayout layout = (RelativeLayout) view;
                                                    binding = new AdminStudentBinding(layout, nameText, titleText, logoImage, recyclerView, mainBinding, toolbar);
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
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Despite its name, only creates the controller, giving it a CallbackHandler that holds the
     * AppComponents instance from the application graph and the code 12.
     */
    private void findViews(){
        // Inicialización de la presenter con dependencias desde AppComponents para el manejo de la cas.
        presenter = new CasController(
                new CallbackHandler(
                        ((App) getApplication())
                                .appComponent
                                .appComponentsProvider
                                .get(),
                        12)
        );
    }

    /**
     * Reads the intent, creates the shared lists and adapter, and sets up the bottom card
     * listeners.
     */
    private void getDataFromIntent(){
        selectedItems = new ArrayList<>();
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, and 0 hides the bottom menu below.
        int type = intent.getIntExtra("type", 0);
        // Each extra is read twice. A null value falls back to the logged-in person's id here, and
        // to an empty name on the next line.
        studentId = intent.getStringExtra("idAlu") != null ? intent.getStringExtra("idAlu") : AppHelpers.getIdPeople(this);
        String alumnName = intent.getStringExtra("name") != null ? intent.getStringExtra("name") : "";

        binding.nameText.setText(alumnName);

        ((ShimmerRecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(this));
        projects = new ArrayList<>();
        periods = new ArrayList<>();
        courses = new ArrayList<>();
        sections = new ArrayList<>();
        evaluations = new ArrayList<>();

        // The adapter receives the lists themselves rather than copies of them, plus a
        // CallbackDispatcher tagged 14 that routes its events back to this activity.
        adapter = new RegisterAssistanceAdapter(projects, periods, courses, sections, selectedItems, new CallbackDispatcher(this, 14));
        ((ShimmerRecyclerView) binding.recyclerView).setAdapter(adapter);
        ((ShimmerRecyclerView) binding.recyclerView).addItemDecoration(new ItemSpacingDecoration(getApplicationContext()));

        // El menú inferior solo se muestra cuando se indica un tipo
        if (type == 0) {
            binding.mainBinding.rootLayout.setVisibility(View.GONE);
        } else {
            binding.mainBinding.rootLayout.setVisibility(View.VISIBLE);
            // For any non-zero type, the cards are colored as if index 1 were selected.
            AppUtils.setCardColorsForIndex(binding.mainBinding, 1);
        }

        ((CardView) binding.mainBinding.dividerBottom).setOnClickListener(new CasClickListener(this, 0));
        binding.mainBinding.cardLeft.setOnClickListener(new CasClickListener(this, 1));
        ((CardView) binding.mainBinding.dividerStart).setOnClickListener(new CasClickListener(this, 2));
        binding.mainBinding.cardRight.setOnClickListener(new CasClickListener(this, 3));
        ((CardView) binding.mainBinding.dividerEnd).setOnClickListener(new CasClickListener(this, 4));
        ((CardView) binding.mainBinding.swipeRefresh).setOnClickListener(new CasClickListener(this, 5));
        ((CardView) binding.mainBinding.refreshContainer).setOnClickListener(new CasClickListener(this, 6));
    }

    /**
     * Recolors the cards for the position, writes it into the launching intent as "position" and
     * returns that intent with RESULT_OK. For example, position 3 makes the caller receive
     * position=3. The activity then closes with the slide animation.
     */
    public final void finishWithPosition(int position) {
        AppUtils.setCardColorsForIndex(binding.mainBinding, position);
        Intent intent = getIntent();
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-attaches the activity to the controller on every resume, so callbacks reach the
        // current instance.
        this.presenter.cas = this;

        ((ShimmerRecyclerView) binding.recyclerView).showShimmer();
        // The lists are cleared in place and the adapter is notified, so the shimmer shows over an
        // empty list until new data arrives.
        selectedItems.clear();
        projects.clear();
        periods.clear();
        courses.clear();
        sections.clear();
        adapter.notifyDataSetChanged();

        // Solicita el período del alumno y guarda el observador para liberarlo en onStop.
        CasController controller = presenter;
        String studentId = this.studentId;
        StringBuilder builder = new StringBuilder();
        // The request's dependencies come from the controller's data source rather than from the
        // application directly.
        AppComponents components = (AppComponents) controller.dataSource.components;
        App app = components.app;
        String url = UrlBuilder.buildUrl(app, builder, "/Academico/PeriodoMobile/PeriodoObtener");
        // The header carries the person id, token and school year read from the app.
        PeriodHeader periodHeader = new PeriodHeader(
                AppHelpers.getIdPeople(app),
                AppHelpers.getToken(app),
                AppHelpers.getIdSchoolYear(app));
        // The response is mapped by ObservableMapper(28), the request runs on the background
        // scheduler, and the results are delivered on the main thread so the callback can touch
        // views.
        Observable observable = components.session.postCourseUpdate(url, periodHeader)
                .concatMap(new ObservableMapper(28))
                .subscribeOn(WorkSchedulers.BACKGROUND)
                .observeOn(SchedulerProvider.mainThread());
        TaskCallback callback = new TaskCallback(1, controller, studentId);
        observable.subscribe(callback);
        // Stored after subscribing so onStop can dispose it. Each resume overwrites the previous
        // reference.
        controller.periodObserver = callback;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Hides the placeholder only when it is showing, so the method can be called repeatedly.
     */
    public final void hideShimmer() {
        ShimmerRecyclerView recyclerView = (ShimmerRecyclerView) binding.recyclerView;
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
    public final void onPause() {
        super.onPause();
        // Copied to a local before the null check and dismiss.
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clears the placeholder on stop so it is not left showing when the activity returns.
        hideShimmer();
        // Libera las solicitudes pendientes del presentador.
        CasController controller = presenter;
        // Each of the three observers is disposed only when it exists and is still active. An
        // observer is null when its request was never started.
        BaseObserver periodObserver = controller.periodObserver;
        if (periodObserver != null && !periodObserver.isDisposed()) {
            controller.periodObserver.dispose();
        }
        BaseObserver listObserver = controller.listObserver;
        if (listObserver != null && !listObserver.isDisposed()) {
            controller.listObserver.dispose();
        }
        BaseObserver detailObserver = controller.detailObserver;
        if (detailObserver != null && !detailObserver.isDisposed()) {
            controller.detailObserver.dispose();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        // Navigation is handled by onBackPressed, including its slide animation, and the method
        // then reports false.
        return false;
    }
}
