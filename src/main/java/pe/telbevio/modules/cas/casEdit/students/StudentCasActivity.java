/*
 * Shows one CAS project and the list of entries loaded for it. onCreate binds the views and reads
 * the "project" and "period" intent extras. It also wires the list adapter, the swipe callback and
 * a card click handler. On each onResume the presenter is pointed back at this activity. A
 * configuration request is then started and, if a project was parsed, the presenter loads it by id
 * while the shimmer placeholder shows. The presenter keeps both request observers;
 * disposeObservers cancels them on stop and again before each resume.
 */
package pe.telbevio.modules.cas.casEdit.students;

import pe.telbevio.R;
import urls.UrlBuilder;

import app.sort.SystemData;

import app.network.callbacks.ApiRequests;

import app.citation.ResponseHandler;

import app.cas.students.AttachmentItemBinding;
import app.cas.students.CallbackDispatcher;
import app.cas.students.ModuleDependencies;
import app.cas.students.StudentAdapter;
import app.cas.students.StudentCasObserver;

import com.google.android.material.snackbar.Snackbar;

import app.adapters.ClickHandler;

import app.swipe.SwipeActionCallback;

import views.ViewFinder;

import di.AppComponent;

import app.dispatch3.MultiTypeDispatcher;

import app.util3.AppHelpers;

import app.helper.AppHelper;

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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.todkars.shimmer.ShimmerRecyclerView;

import schedulers.SchedulerProvider;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Objects;

import pe.telbevio.modules.http.header.ConfigHeader;
import pe.telbevio.modules.root.App;

import app.core3.BaseActivity;

import app.grades.ProjectNoteInfo;

public class StudentCasActivity extends BaseActivity {
    /**
     * Passed as the second argument of the CallbackDispatcher built in onCreate.
     */
    public static final int DEFAULT_MODE = 0;
    public StudentAdapter adapter;
    public SystemData binding;
    /**
     * The same list object that onCreate hands to StudentAdapter; onResume clears it before each
     * new load.
     */
    public ArrayList items;
    public boolean loaded = false;
    /**
     * Stays null when the "project" extra is missing or cannot be parsed, and onResume then shows
     * a message instead of loading.
     */
    public ProjectNoteInfo projectInfo = null;
    /**
     * Created once in onCreate. It holds the current activity and both request observers, which
     * onResume and disposeObservers read.
     */
    public AttachmentItemBinding presenter;

    @Override
    public final void restart() {
        // The base class's restart hook is answered by logging out through ApiRequests.
        ApiRequests.logout(this);
    }

    public final void showMessage(String str) {
        // The shimmer is hidden first so the message does not sit over a loading placeholder; -1
        // is Snackbar.LENGTH_SHORT.
        hideShimmer();
        Snackbar.make((RelativeLayout) this.binding.root, str, -1).show();
    }

    public final void hideShimmer() {
        ShimmerRecyclerView shimmerRecyclerView = (ShimmerRecyclerView) this.binding.recycler;
        // The check makes the call harmless when no shimmer is showing, as when showMessage runs
        // before any load.
        if (shimmerRecyclerView.isShimmerShowing()) {
            shimmerRecyclerView.hideShimmer();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Replaces the default closing transition with the slide animations.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppComponent appComponent = ((App) getApplication()).appComponent;
        ModuleDependencies moduleDependencies = appComponent.dependenciesProvider.get();
        // The dispatcher's owner is the ModuleDependencies instance; onResume casts it back out to
        // reach the app and preferences.
        this.presenter = new AttachmentItemBinding(new MultiTypeDispatcher(13, appComponent.appModule.app, moduleDependencies));
        View view = getLayoutInflater().inflate(2131558555, null, false);
        // Each required view is looked up in turn; the first one missing is reported below.
        int id = 2131361908;
        // The app bar, the linear layout and the scroll view are only checked for presence; the
        // binding does not keep them.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361908) != null) {
            id = 2131362485;
            TextView infoText = (TextView) ViewFinder.findChildViewById(view, 2131362485);
            if (infoText != null) {
                id = 2131362576;
                CardView cardView = (CardView) ViewFinder.findChildViewById(view, 2131362576);
                if (cardView != null) {
                    id = 2131362857;
                    TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131362857);
                    if (titleText != null) {
                        id = 2131363040;
                        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363040) != null) {
                            id = 2131363097;
                            ImageView schoolIcon = (ImageView) ViewFinder.findChildViewById(view, 2131363097);
                            if (schoolIcon != null) {
                                id = 2131363481;
                                if ((NestedScrollView) ViewFinder.findChildViewById(view, 2131363481) != null) {
                                    id = 2131363979;
                                    ShimmerRecyclerView recycler = (ShimmerRecyclerView) ViewFinder.findChildViewById(view, 2131363979);
                                    if (recycler != null) {
                                        id = 2131364144;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364144);
                                        if (toolbar != null) {
                                            RelativeLayout root = (RelativeLayout) view;
                                            this.binding = new SystemData(root, infoText, cardView, titleText, schoolIcon, recycler, toolbar);
                                            setContentView(root);
                                            setSupportActionBar(this.binding.toolbar);
                                            ActionBar supportActionBar = getSupportActionBar();
                                            // Fails fast if setting the toolbar did not yield an
                                            // action bar, before the Up button is enabled.
                                            Objects.requireNonNull(supportActionBar);
                                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                                            AppHelper.loadSchoolIcon(this.binding.schoolIcon, this);
                                            this.binding.titleText.setText("Mis proyectos CAS");
                                            Intent intent = getIntent();
                                            // A missing extra becomes "" so the steps below never
                                            // see null.
                                            String stringExtra = intent.getStringExtra("project") != null ? intent.getStringExtra("project") : "";
                                            String stringExtra2 = intent.getStringExtra("period") != null ? intent.getStringExtra("period") : "";
                                            Gson gson = new Gson();
                                            StringBuilder sb = new StringBuilder();
                                            try {
                                                // Worked example: project "X" and period "P1" give
                                                // the info text "X\nP1". If the project parses to
                                                // null or throws, getProject is never reached and
                                                // the text is just "P1".
                                                this.projectInfo = gson.fromJson(stringExtra, ProjectNoteInfo.class);
                                                sb.append(this.projectInfo.getProject());
                                                sb.append("\n");
                                            } catch (Exception e) {
                                                // Missing or malformed project: only the period is shown.
                                            }
                                            sb.append(stringExtra2);
                                            this.binding.infoText.setText(sb.toString());
                                            ArrayList arrayList = new ArrayList<>();
                                            this.items = arrayList;
                                            // The adapter and the items field share one list, so
                                            // clearing items in onResume clears what the adapter
                                            // was given.
                                            this.adapter = new StudentAdapter(arrayList, new CallbackDispatcher(this, DEFAULT_MODE));
                                            ((ShimmerRecyclerView) this.binding.recycler).setLayoutManager(new LinearLayoutManager(this));
                                            ((ShimmerRecyclerView) this.binding.recycler).setAdapter(this.adapter);
                                            new SwipeActionCallback(this, this, (ShimmerRecyclerView) this.binding.recycler);
                                            // The handler gets the raw project JSON string, not
                                            // the parsed object, so it receives "" when the extra
                                            // was missing.
                                            this.binding.cardView.setOnClickListener(new ClickHandler(17, this, stringExtra));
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
        // Reached only when one lookup returned null; id names that view, and getResourceName
        // turns it into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onCreatePanelMenu(int i, Menu menu) {
        // The menu resource is inflated before the base class decides whether the panel is shown.
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(i, menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AttachmentItemBinding attachmentItemBinding = this.presenter;
        // Set on every resume so the presenter's results reach the activity instance now in front.
        attachmentItemBinding.activity = this;
        // A resume after a pause without a stop drops the earlier requests, so their rows are not added twice.
        disposeObservers();
        StringBuilder sb = new StringBuilder();
        ModuleDependencies moduleDependencies = (ModuleDependencies) ((MultiTypeDispatcher) attachmentItemBinding.dispatcher).owner;
        App app = moduleDependencies.app;
        // The URL is built from the app and a fixed path. The header carries the person id, token,
        // school year and two configuration keys. The response goes through two ResponseHandler
        // steps in order, runs on the io scheduler and is delivered on the main thread.
        Observable observable = moduleDependencies.preferences.fetchConfiguration(UrlBuilder.build(app, sb, "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral"), new ConfigHeader(AppHelpers.getIdPeople(app), AppHelpers.getToken(app), AppHelpers.getIdSchoolYear(app), "_INFORMACION_ACADEMICA", "_CAS_PUEDE_ASIGNAR_ALUMNOS")).concatMap(new ResponseHandler(5)).concatMap(new ResponseHandler(6)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(SchedulerProvider.mainThread());
        StudentCasObserver studentCasObserver = new StudentCasObserver(attachmentItemBinding, 1);
        observable.subscribe(studentCasObserver);
        // Stored so disposeObservers can cancel this request on stop or on the next resume.
        attachmentItemBinding.projectObserver = studentCasObserver;
        this.items.clear();
        if (this.projectInfo != null) {
            ((ShimmerRecyclerView) this.binding.recycler).showShimmer();
            this.presenter.loadProject(this.projectInfo.getIdProject());
        } else {
            // No load is started; showMessage also hides any shimmer left showing.
            showMessage("Falta de datos requeridos!");
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pending requests are cancelled so their results are not delivered while the screen is
        // stopped.
        disposeObservers();
    }

    /**
     * Disposes the load and the project observer. The two are checked independently, and either
     * may be null when its request was never started. onStop and onResume both call it.
     */
    private void disposeObservers() {
        AttachmentItemBinding attachmentItemBinding = this.presenter;
        StudentCasObserver studentCasObserver = (StudentCasObserver) attachmentItemBinding.loadObserver;
        if (studentCasObserver != null && !studentCasObserver.isDisposed()) {
            studentCasObserver.dispose();
        }
        StudentCasObserver studentCasObserver2 = (StudentCasObserver) attachmentItemBinding.projectObserver;
        if (studentCasObserver2 != null && !studentCasObserver2.isDisposed()) {
            studentCasObserver2.dispose();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up goes through onBackPressed so the same slide animation plays.
        onBackPressed();
        return false;
    }
}
