/*
 * Shows the competences of one student in a project and checks a CAS setting for registering
 * notes. onCreate binds the layout, parses the student from the "alu" extra and writes the project
 * name, the student's name and the student's code into the subtitle. On every resume the activity
 * points the shared CalendarBinding at itself, subscribes a CompetencesCasCallback to the
 * general-configuration request, clears the list, and asks the binding to load the student's
 * competences. The binding keeps requests in its pending and active slots, and disposeRequests
 * cancels them on stop and before each new subscription. showErrorMessage stops the shimmer before
 * it shows its Snackbar.
 */
package pe.telbevio.modules.cas.casEdit.competences;

import app.auth.CallbackDispatcher;

import app.library.MultiViewAdapter;

import app.network.callbacks.ApiRequests;
import app.network.callbacks.RxResultMapper;

import app.competences.CasApiBundle;
import app.competences.CompetencesCasCallback;

import app.dispatch3.CalendarBinding;
import app.dispatch3.MultiTypeDispatcher;

import app.helper.AppHelper;

import app.publications.PresenterState;

import com.google.android.material.snackbar.Snackbar;

import app.util3.AppHelpers;

import app.core3.BaseActivity;

import app.grades.StudentEntry;

import schedulers.BackgroundSchedulers;
import schedulers.SchedulerProvider;

import format.DateFormatter;

import urls.UrlBuilder;

import di.AppComponent;

import views.ViewFinder;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Objects;

import pe.telbevio.R;
import pe.telbevio.modules.http.header.ConfigHeader;
import pe.telbevio.modules.root.App;

public class CompetencesCasActivity extends BaseActivity {
    public PresenterState binding;
    public CalendarBinding calendarBinding;
    public MultiViewAdapter adapter;
    /**
     * Backs the recycler; this class never adds to it and only clears it on each resume.
     */
    public ArrayList items;
    /**
     * Stays null when the "alu" extra is absent, empty or malformed; onResume then shows an error
     * instead of loading.
     */
    public StudentEntry student = null;
    public boolean initialized = false;
    /** Whether the school lets notes be registered (_CAS_PUEDE_REGISTRAR_NOTAS). */
    public boolean selectedValue = false;

    /** The loaded notes (the same list as items), under the name the presenter's observer fills. */
    public ArrayList notes;

    /** Whether a note may be graded now (selectedValue); Kotlin callers read ready. */
    public boolean getReady() {
        return selectedValue;
    }

    @Override
    public final void restart() {
        ApiRequests.logout(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = ((App) getApplication()).appComponent;
        CasApiBundle casService = appComponent.casServiceProvider.get();
        App app = appComponent.appModule.app;

        // onResume casts this handler's owner back to CasApiBundle to build the configuration
        // request, so the bundle must be passed here.
        MultiTypeDispatcher handler = new MultiTypeDispatcher(10, app, casService);
        calendarBinding = new CalendarBinding(handler);

        // Bind the layout views one by one; the first missing view aborts with its resource name
        View root = getLayoutInflater().inflate(2131558456, null, false);
        PresenterState inflated = null;
        // Each lookup first stores its ID here, so when a branch fails the variable still holds
        // the ID that failed. Three lookups only test that a view exists and are not handed to
        // PresenterState.
        int missingId = 2131361908;
        if (ViewFinder.findView(root, missingId) != null) {
            missingId = 2131362315;
            ShimmerRecyclerView recycler = (ShimmerRecyclerView) ViewFinder.findView(root, missingId);
            if (recycler != null) {
                missingId = 2131362485;
                TextView subtitleText = (TextView) ViewFinder.findView(root, missingId);
                if (subtitleText != null) {
                    missingId = 2131362857;
                    TextView titleText = (TextView) ViewFinder.findView(root, missingId);
                    if (titleText != null) {
                        missingId = 2131363040;
                        if (ViewFinder.findView(root, missingId) != null) {
                            missingId = 2131363097;
                            ImageView logoImage = (ImageView) ViewFinder.findView(root, missingId);
                            if (logoImage != null) {
                                missingId = 2131363481;
                                if (ViewFinder.findView(root, missingId) != null) {
                                    missingId = 2131364144;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findView(root, missingId);
                                    if (toolbar != null) {
                                        // The root is cast to RelativeLayout, so the layout's top
                                        // view must be one or this cast throws.
                                        inflated = new PresenterState((RelativeLayout) root, recycler, subtitleText,
                                                titleText, logoImage, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // inflated is still null only when a lookup failed; getResourceName turns missingId into a
        // readable name for the message.
        if (inflated == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));

        binding = inflated;
        setContentView((RelativeLayout) root);
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);

        AppHelper.loadSchoolIcon(binding.logoImage, this);

        /*Textview*/
        binding.titleText.setText("Mis proyectos CAS");

        Intent intent = getIntent();
        Gson gson = new Gson();
        // An absent extra becomes the empty string, so the parse below is skipped instead of being
        // given null.
        String j = null != this.getIntent().getStringExtra("alu") ? this.getIntent().getStringExtra("alu") : "";
        if (!j.isEmpty()) {
            try {
                student = gson.fromJson(j, StudentEntry.class);
            } catch (Exception e) {
                // A parse failure only prints the stack trace and leaves student null, which
                // onResume reports as missing data.
                e.printStackTrace();
            }
        }

        String title = null != intent.getStringExtra("projectName") ? intent.getStringExtra("projectName") : "";
        // For getAlu() returning "X" and getCodAlu() returning "7" this gives "X (7)"; with no
        // student it is the empty string.
        String studentDescription = (student != null) ? student.getAlu() + " (" + student.getCodAlu() + ")" : "";
        binding.subtitleText.setText(DateFormatter.builderOf(title, "\n").append(studentDescription).toString());

        items = new ArrayList<>();
        notes = items;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new MultiViewAdapter(items, new CallbackDispatcher(this, 27), 12);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.top_bar_empty, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        CalendarBinding presenterBinding = calendarBinding;
        // Set before any request is made, so the callbacks reach this instance and not an earlier
        // one.
        presenterBinding.view = this;
        presenterBinding.activity = this;

        // Request the CAS configuration flags of the academic information
        CasApiBundle service = (CasApiBundle) ((MultiTypeDispatcher) presenterBinding.handler).owner;
        App app = service.app;
        String configUrl = UrlBuilder.buildUrl(app, new StringBuilder(), "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral");
        // The header carries the user, token and school from the app, plus the two configuration
        // keys as they stand.
        ConfigHeader configHeader = new ConfigHeader(AppHelpers.getUserId(app), AppHelpers.getToken(app), AppHelpers.getSchoolId(app),
                "_INFORMACION_ACADEMICA", "_CAS_PUEDE_REGISTRAR_NOTAS");
        // The two mappers run one after the other on the response; subscribeOn moves the work to
        // io and observeOn delivers results on the main thread.
        Observable configuration = service.settings.getGeneralConfiguration(configUrl, configHeader).concatMap(new RxResultMapper(28))
                .concatMap(new RxResultMapper(27)).subscribeOn(BackgroundSchedulers.io).observeOn(SchedulerProvider.mainThread());
        // A resume after a pause without a stop drops the earlier requests, so their rows are not added twice.
        disposeRequests();
        // The new observer is subscribed only after the old requests are disposed, and is stored
        // as the active request so the next disposal can cancel it.
        CompetencesCasCallback observer = new CompetencesCasCallback(presenterBinding, 1);
        configuration.subscribe(observer);
        presenterBinding.activeRequest = observer;

        // Emptied on every resume, so rows loaded again are not added after the ones from the
        // previous load.
        items.clear();
        if (student != null) {
            binding.recyclerView.showShimmer();
            // Reached only when a student was parsed; the shimmer shown above covers the list
            // until the load ends.
            calendarBinding.loadCompetences(student);
        } else
            showErrorMessage("Falta de datos requeridos!");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Responses arriving later must not be delivered to a stopped screen.
        disposeRequests();
    }

    /**
     * Disposes the pending and the active request, skipping those that are null or already
     * disposed. onStop and onResume both call it.
     */
    private void disposeRequests() {
        CalendarBinding binding = calendarBinding;
        // Both slots are cast to CompetencesCasCallback, so any other type stored in them would
        // throw ClassCastException here.
        CompetencesCasCallback callback = (CompetencesCasCallback) binding.pendingRequest;
        if (callback != null && !callback.isDisposed())
            callback.dispose();

        callback = (CompetencesCasCallback) binding.activeRequest;
        if (callback != null && !callback.isDisposed())
            callback.dispose();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called right after super, so the slide-out animation applies to the transition that
        // finishes this screen.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_left);
    }

    /** Hides the loading placeholder of the list (same as stopShimmer). */
    public final void hideLoading() {
        stopShimmer();
    }

    /** Shows a message (the loading placeholder is hidden first, as showErrorMessage). */
    public final void showMessage(String message) {
        showErrorMessage(message);
    }

    public final void stopShimmer() {
        ShimmerRecyclerView sh = binding.recyclerView;
        // Checked first, so a placeholder that is already hidden is left alone.
        if (sh.isShimmerShowing())
            sh.hideShimmer();
    }

    public final void showErrorMessage(String reason) {
        // The shimmer is stopped first, so the message is not shown over a list that still looks
        // like it is loading.
        stopShimmer();
        // Snackbar.make searches up from the root view for a parent to show the message in;
        // LENGTH_SHORT keeps it on screen briefly.
        Snackbar.make((RelativeLayout) binding.root, reason, Snackbar.LENGTH_SHORT).show();
    }
}
