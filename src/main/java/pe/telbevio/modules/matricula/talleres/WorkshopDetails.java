/*
 * Shows the workshop enrollment detail screen for one course. onCreate checks and binds the layout
 * and reads the name, period and course id from the launching Intent. It then sets up a vertical
 * list and a horizontal group list, and requests the workshops from the school server stored in
 * preferences. The request runs on an io thread and is observed on the main thread by a
 * WorkshopObserver tied to a presenter whose view is this activity. The presenter's observer field
 * is the shared handle: onCreate stores the subscription there and onDestroy disposes it.
 * showError and showNoWorkshops stop the loading shimmer and dialog once results or failures
 * arrive.
 */
package pe.telbevio.modules.matricula.talleres;

import app.auth.ObservableMapper;
import app.auth.CallbackDispatcher;

import urls.UrlBuilder;


import app.binding.PdfDownloadTask;
import app.binding.WorkshopObserver;

import app.network.callbacks.RxResultMapper;
import app.network.callbacks.ApiRequests;

import app.response.AdminStudentBinding;

import views.ViewFinder;

import app.dispatch3.ConDesPresenter;

import app.adapter2.MixedItemAdapter;
import app.adapter2.RecordAdapter;

import schedulers.SchedulerProvider;

import app.helper.AppHelper;

import observers.BaseObserver;

import pe.telbevio.R;
import pe.telbevio.tools.files.DownloadLauncher;

import pe.telbevio.modules.http.header.WorkShopDetailsHeader;

import util.AppStrings;

import app.core3.BaseActivity;
import app.core3.ApiClient;

import app.api.WorkshopApi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Objects;

public class WorkshopDetails extends BaseActivity {
    /**
     * Registered as a field initializer, so it exists before onCreate, as the Activity Result API
     * requires. Permission results go to CallbackDispatcher with code 2.
     */
    public final ActivityResultLauncher<String[]> resultLauncher = registerForActivityResult((androidx.activity.result.contract.ActivityResultContract) new ActivityResultContracts.RequestMultiplePermissions(),
            new CallbackDispatcher(this, 2));
    /**
     * Passed as the mode code to both adapters and to the WorkshopObserver.
     */
    public static final int DEFAULT_CODE = 0x00;
    /**
     * downloadFile hands fileUrl and fileName to DownloadLauncher as they stand, so both must hold
     * values before it runs.
     */
    public String fileUrl;
    public String fileName;
    public ProgressDialog progressDialog;
    public ConDesPresenter presenter;
    public AdminStudentBinding binding;
    /**
     * Backs itemAdapter, which the shimmer list shows vertically.
     */
    public ArrayList items;
    /**
     * Backs groupAdapter in the horizontal group list.
     */
    public ArrayList groupItems;

    public RecordAdapter groupAdapter;
    public MixedItemAdapter itemAdapter;

    /**
     * Inflates menu_empty into the panel menu before deferring to the base class.
     */
    @Override
    public final boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_empty, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so the left/right transition applies to this activity
        // closing.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public final void onDestroy() {
        // presenter.observer stays null until onCreate subscribes. Disposing a live subscription
        // stops the pending request from calling back into a destroyed activity.
        BaseObserver observer = (BaseObserver) presenter.observer;
        if (observer != null && !observer.isDisposed()) {
            ((BaseObserver) presenter.observer).dispose();
        }
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, and each required view is then looked up in
        // turn. missingId always holds the id being looked up, so if a lookup fails, control drops
        // to the throw and names that view. For example, if the toolbar is absent, missingId holds
        // the toolbar's id when the exception is built.
        View view = getLayoutInflater().inflate(2131558573, null, false);
        int missingId = 2131361908;
        // The app bar, the LinearLayouts and the NestedScrollView are only checked for presence;
        // they are not kept in the binding.
        if ((AppBarLayout) ViewFinder.find(view, 2131361908) != null) {
            missingId = 2131362756;
            RecyclerView groupList = (RecyclerView) ViewFinder.find(view, 2131362756);
            if (groupList != null) {
                missingId = 2131363040;
                if ((LinearLayout) ViewFinder.find(view, 2131363040) != null) {
                    missingId = 2131363097;
                    ImageView schoolIcon = (ImageView) ViewFinder.find(view, 2131363097);
                    if (schoolIcon != null) {
                        missingId = 2131363481;
                        if ((NestedScrollView) ViewFinder.find(view, 2131363481) != null) {
                            missingId = 2131363520;
                            if ((LinearLayout) ViewFinder.find(view, 2131363520) != null) {
                                missingId = 2131363991;
                                TextView nameText = (TextView) ViewFinder.find(view, 2131363991);
                                if (nameText != null) {
                                    missingId = 2131364113;
                                    TextView titleText = (TextView) ViewFinder.find(view, 2131364113);
                                    if (titleText != null) {
                                        missingId = 2131364144;
                                        Toolbar toolbar = (Toolbar) ViewFinder.find(view, 2131364144);
                                        if (toolbar != null) {
                                            missingId = 2131364279;
                                            ShimmerRecyclerView shimmerList =
                                                    (ShimmerRecyclerView) ViewFinder.find(view, 2131364279);
                                            if (shimmerList != null) {
                                                // The inflated root must be a RelativeLayout, or
                                                // this cast throws ClassCastException.
                                                RelativeLayout root = (RelativeLayout) view;
                                                binding = new AdminStudentBinding(root, groupList, schoolIcon,
                                                        nameText, titleText, toolbar, shimmerList);
                                                setContentView(root);
                                                progressDialog = AppHelper.createProgressDialog(this);
                                                Intent data = getIntent();
                                                // "name" fills nameText. A missing "period" defaults
                                                // to 1. "idAluCicLec" is null when the extra is
                                                // absent, and it still flows into the header,
                                                // PdfDownloadTask and the observer.
                                                String strToolbarTitle = data.getStringExtra("name");
                                                int period = data.getIntExtra("period", 1);
                                                String course = data.getStringExtra("idAluCicLec");
                                                binding.titleText.setText("Detalle de matrícula de talleres");
                                                binding.nameText.setText(strToolbarTitle);
                                                setSupportActionBar(binding.toolbar);
                                                ActionBar actionBar = getSupportActionBar();
                                                // setSupportActionBar has just installed the
                                                // toolbar. requireNonNull turns a missing action bar
                                                // into an immediate exception.
                                                Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
                                                AppHelper.loadSchoolIcon(binding.icon, this);
                                                items = new ArrayList();
                                                itemAdapter = new MixedItemAdapter(DEFAULT_CODE, items);
                                                (binding.shimmer)
                                                        .setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                                binding.shimmer.setAdapter(itemAdapter);

                                                Context appContext = getApplicationContext();
                                                // The presenter is built with 4 and then wired by
                                                // hand. observer stays null until the subscription
                                                // is stored below, which is why onDestroy checks for
                                                // null.
                                                presenter = new ConDesPresenter(4);
                                                presenter.observer = null;
                                                presenter.view = this;
                                                presenter.context = appContext;
                                                appContext.getSharedPreferences("pref_user", Context.MODE_PRIVATE);

                                                groupItems = new ArrayList();
                                                // Each group row receives a PdfDownloadTask that
                                                // carries the period, this activity and the course
                                                // id.
                                                groupAdapter = new RecordAdapter(groupItems,
                                                        new PdfDownloadTask(period, this, course), DEFAULT_CODE);
                                                binding.groupList.setLayoutManager(new LinearLayoutManager(
                                                        getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                                                binding.groupList.setAdapter(groupAdapter);
                                                // The shimmer plays while the request is pending.
                                                // showError and showNoWorkshops hide it again.
                                                binding.shimmer.showShimmer();

                                                Context context = (Context) presenter.context;
                                                SharedPreferences prefs = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
                                                StringBuilder builder = new StringBuilder();
                                                // The literal default base is used when prefs is
                                                // null or the stored "urlSchool" is at most one
                                                // character. Otherwise "/" is appended unless
                                                // AppStrings.tailEquals(urlSchool, 1, "/") holds.
                                                // For example, a one-character stored value leaves
                                                // the default in place.
                                                String baseUrl = "https://google.com/";
                                                if (prefs != null) {
                                                    String urlSchool;
                                                    if (prefs.getString("urlSchool", "https://google.com/") != null) {
                                                        urlSchool = AppStrings.prefString(prefs, "urlSchool",
                                                                "https://google.com/");
                                                    } else {
                                                        urlSchool = "https://google.com/";
                                                    }
                                                    if (urlSchool.length() > 1) {
                                                        baseUrl = !AppStrings.tailEquals(urlSchool, 1, "/")
                                                                ? urlSchool.concat("/") : urlSchool;
                                                    }
                                                }
                                                // Joins the base URL with the workshop-list path
                                                // through the shared StringBuilder.
                                                String url = UrlBuilder.build(builder, baseUrl,
                                                        "/MatriculaTaller/MatriculaTaller/ObtenerTalleres");
                                                // Builds the Retrofit client with the application
                                                // context and 300L, then creates the WorkshopApi
                                                // service from it.
                                                WorkshopApi api = new ApiClient(context, 300L)
                                                        .retrofit.create(WorkshopApi.class);
                                                // Without prefs, both idPeople and token fall back
                                                // to "". The header carries them together with the
                                                // course id and period.
                                                String idPeople = prefs == null ? "" : prefs.getString("idPeople", "");
                                                String token = prefs != null ? prefs.getString("token", "") : "";
                                                // RxResultMapper(1) flat-maps each raw reply before
                                                // it reaches the observer.
                                                Observable response = api.fetchWorkshopMaterials(url,
                                                        new WorkShopDetailsHeader(idPeople, token, course, period))
                                                        .flatMap((io.reactivex.rxjava3.functions.Function) new RxResultMapper(1));
                                                // The groups go to the adapter as they come (its rows are WorkshopGroups).
                                                Observable scheduled = response
                                                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                                        .observeOn(SchedulerProvider.mainThread());
                                                // The observer gets the presenter, the course id and
                                                // the mode code.
                                                WorkshopObserver observer = new WorkshopObserver(presenter, course,
                                                        DEFAULT_CODE);
                                                scheduled.subscribe(observer);
                                                // Storing the observer after subscribing gives
                                                // onDestroy a handle to dispose. The return skips
                                                // the missing-view throw.
                                                presenter.observer = observer;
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
        // Reached only when a lookup returned null. getResourceName turns missingId into a
        // readable resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Uses the current fileUrl and fileName and passes the root layout to DownloadLauncher.
     */
    public final void downloadFile() {
        DownloadLauncher pdfDownloader =
                new DownloadLauncher(this);
        pdfDownloader.downloadFileUrlDirect(fileUrl, fileName, (RelativeLayout) binding.root);
    }

    /**
     * Each step is guarded, so calling this when the shimmer is already hidden or the dialog is
     * closed does no harm. An empty message hides the loading UI without showing a snackbar. A
     * null message throws at isEmpty.
     */
    public final void showError(String message) {
        if (binding.shimmer.shimmerShowing) binding.shimmer.hideShimmer();
        if (progressDialog.isShowing()) progressDialog.dismiss();
        if (!message.isEmpty()) showSnackbar((RelativeLayout) binding.root, message);
    }

    /**
     * Stops the loading UI the same way as showError, then hands this activity to
     * ApiRequests.logout.
     */
    public final void showNoWorkshops() {
        if (progressDialog.isShowing()) progressDialog.dismiss();

        if (binding.shimmer.shimmerShowing) binding.shimmer.hideShimmer();
        ApiRequests.logout(this);
    }

    /** Shows message at the bottom of the screen. */
    public final void showMessage(String message) {
        // Anchors to the window's content view rather than the binding root, so it never reads
        // binding.
        showWhiteSnackbar(getWindow().getDecorView().findViewById(android.R.id.content), message);
    }
}
