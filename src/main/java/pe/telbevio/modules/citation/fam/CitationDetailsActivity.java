/*
 * Shows the details of one appointment whose id and category arrive in the launching Intent.
 * onCreate inflates and checks the layout, sets up the toolbar and a title chosen by category,
 * shows a progress dialog, and starts a request to the appointment lookup endpoint. The response
 * passes through ResponseMapper2 and reaches a TaskCallback on the main thread; that callback
 * receives this activity and the category string. The callback is kept as disposable so onDestroy
 * can cancel the subscription. The public binding and progressDialog stay reachable by any code
 * that holds the activity.
 */
package pe.telbevio.modules.citation.fam;

import app.dispatch.TaskCallback;
import app.core3.ApiClient;
import app.core3.BaseActivity;
import app.core3.UserPreferences;
import app.api.CertificateApi;
import app.helper.AppHelper;
import app.network.callbacks.ResponseMapper2;
import scheduling.WorkSchedulers;
import app.ui3.DashboardBinding2;

import views.ViewFinder;

import android.app.ProgressDialog;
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.rxjava3.core.Observable;

import urls.UrlBuilder;

import java.util.Objects;

import pe.telbevio.modules.http.header.CitationDetailsHeader;

import schedulers.SchedulerProvider;

public class CitationDetailsActivity extends BaseActivity {

    /**
     * Null before onCreate and again after onDestroy.
     */
    public DashboardBinding2 binding;
    /**
     * The subscriber of the details request, kept so that it can be disposed together with the
     * activity.
     */
    public TaskCallback disposable;
    /**
     * No code in this class dismisses it; it is public, so the callback that holds this activity
     * can reach it.
     */
    public ProgressDialog progressDialog;

    @Override
    public final void onBackPressed() {
        // Finishing first lets the transition set next apply to this exit.
        super.onBackPressed();
        overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Vincula las vistas del layout; si falta alguna se lanza la excepción con su ID
        View root = getLayoutInflater().inflate(2131558542, null, false);
        // Views checked only for presence must exist in the layout but are not passed to the
        // binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361908) == null) throw missingView(root, 2131361908);
        TextView infoText = (TextView) ViewFinder.findChildViewById(root, 2131361922);
        if (infoText == null) throw missingView(root, 2131361922);
        TextView infoDetailText = (TextView) ViewFinder.findChildViewById(root, 2131361923);
        if (infoDetailText == null) throw missingView(root, 2131361923);
        if ((LinearLayout) ViewFinder.findChildViewById(root, 2131361924) == null) throw missingView(root, 2131361924);
        NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(root, 2131361961);
        if (scrollView == null) throw missingView(root, 2131361961);
        if ((CardView) ViewFinder.findChildViewById(root, 2131361982) == null) throw missingView(root, 2131361982);
        CardView mainCard = (CardView) ViewFinder.findChildViewById(root, 2131361983);
        if (mainCard == null) throw missingView(root, 2131361983);
        CardView secondaryCard = (CardView) ViewFinder.findChildViewById(root, 2131361998);
        if (secondaryCard == null) throw missingView(root, 2131361998);
        TextView dateText = (TextView) ViewFinder.findChildViewById(root, 2131362293);
        if (dateText == null) throw missingView(root, 2131362293);
        if ((LinearLayout) ViewFinder.findChildViewById(root, 2131362296) == null) throw missingView(root, 2131362296);
        TextView timeText = (TextView) ViewFinder.findChildViewById(root, 2131362419);
        if (timeText == null) throw missingView(root, 2131362419);
        if ((RecyclerView) ViewFinder.findChildViewById(root, 2131362655) == null) throw missingView(root, 2131362655);
        TextView placeText = (TextView) ViewFinder.findChildViewById(root, 2131362843);
        if (placeText == null) throw missingView(root, 2131362843);
        if ((LinearLayout) ViewFinder.findChildViewById(root, 2131362850) == null) throw missingView(root, 2131362850);
        TextView tvTitlePage = (TextView) ViewFinder.findChildViewById(root, 2131362857);
        if (tvTitlePage == null) throw missingView(root, 2131362857);
        CardView extraCard = (CardView) ViewFinder.findChildViewById(root, 2131362927);
        if (extraCard == null) throw missingView(root, 2131362927);
        if ((LinearLayout) ViewFinder.findChildViewById(root, 2131363040) == null) throw missingView(root, 2131363040);
        ImageView image = (ImageView) ViewFinder.findChildViewById(root, 2131363097);
        if (image == null) throw missingView(root, 2131363097);
        TextView reasonText = (TextView) ViewFinder.findChildViewById(root, 2131363208);
        if (reasonText == null) throw missingView(root, 2131363208);
        if ((LinearLayout) ViewFinder.findChildViewById(root, 2131363210) == null) throw missingView(root, 2131363210);
        if ((TextView) ViewFinder.findChildViewById(root, 2131363370) == null) throw missingView(root, 2131363370);
        if ((TextView) ViewFinder.findChildViewById(root, 2131363373) == null) throw missingView(root, 2131363373);
        if ((LinearLayout) ViewFinder.findChildViewById(root, 2131363377) == null) throw missingView(root, 2131363377);
        if ((TextView) ViewFinder.findChildViewById(root, 2131363637) == null) throw missingView(root, 2131363637);
        LinearLayout responseLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131363638);
        if (responseLayout == null) throw missingView(root, 2131363638);
        TextView responseText = (TextView) ViewFinder.findChildViewById(root, 2131363724);
        if (responseText == null) throw missingView(root, 2131363724);
        if ((LinearLayout) ViewFinder.findChildViewById(root, 2131363727) == null) throw missingView(root, 2131363727);
        if ((TextView) ViewFinder.findChildViewById(root, 2131363737) == null) throw missingView(root, 2131363737);
        if ((LinearLayout) ViewFinder.findChildViewById(root, 2131363739) == null) throw missingView(root, 2131363739);
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364144);
        if (toolbar == null) throw missingView(root, 2131364144);
        if ((LinearLayout) ViewFinder.findChildViewById(root, 2131364272) == null) throw missingView(root, 2131364272);
        TextView footerText = (TextView) ViewFinder.findChildViewById(root, 2131364274);
        if (footerText == null) throw missingView(root, 2131364274);

        // The cast assumes the inflated root is a RelativeLayout; any other root type throws
        // ClassCastException.
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new DashboardBinding2(rootLayout, infoText, infoDetailText, scrollView, mainCard,
                secondaryCard, dateText, timeText, placeText, tvTitlePage,
                extraCard, image, reasonText, responseLayout, responseText,
                toolbar, footerText);
        setContentView(rootLayout);
        // These casts assume that toolbarView, secondItem and firstItem hold a Toolbar, an
        // ImageView and a TextView respectively.
        setSupportActionBar((Toolbar) binding.toolbarView);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        AppHelper.loadSchoolIcon((ImageView) binding.secondItem, this);
        // fourthCard is hidden on every launch, and nothing in this class makes it visible again.
        binding.fourthCard.setVisibility(View.GONE);

        // The dialog is stored so that the isShowing check below and any later code holding this
        // activity use the same instance.
        progressDialog = AppHelper.createProgressDialog(this);

        // --- RECIBIR EL ID Y EL TIPO DE LA CITA ---
        Intent intent = getIntent();
        // Both extras are required: a missing _ID_CITATION or _TYPE ends onCreate with a
        // NullPointerException before any request is made.
        String citationId = Objects.requireNonNull(intent.getStringExtra("_ID_CITATION"));
        var citationType = Objects.requireNonNull(intent.getStringExtra("_TYPE"));

        // Matching ignores case, so "_next" and "_NEXT" both give "Detalle de próxima cita"; any
        // value other than the three listed falls through to "Detalle de cita".
        String type = citationType.equalsIgnoreCase("_NO_APPROVED") ? "Detalle de cita por confirmar" : citationType.equalsIgnoreCase("_NEXT") ? "Detalle de próxima cita" : citationType.equalsIgnoreCase("_HISTORY") ? "Detalle historial de cita" : "Detalle de cita";
        
        ((TextView) binding.firstItem).setText(type);

        // Guards against calling show on a dialog that is already on screen.
        if (!progressDialog.isShowing()) progressDialog.show();

        // --- LLAMADA API ---
        UserPreferences preferences = new UserPreferences(CitationDetailsActivity.this);
        // The stored preferences and the /CitasAdministrativo/Obtener path go to UrlBuilder, whose
        // result is the request URL.
        var url = UrlBuilder.buildUrl(preferences, new StringBuilder(), "/CitasAdministrativo/Obtener");

        // Retrofit, taken from the ApiClient instance, generates the CertificateApi implementation
        // used for the call.
        CertificateApi apiService = new ApiClient(this, 300).retrofit.create(CertificateApi.class);

        // The header object carries the person id, token and school year from preferences plus the
        // citation id from the Intent. subscribeOn runs the request and the flatMap on the
        // computation scheduler, and unsubscribeOn moves disposal there as well. observeOn
        // delivers results to the callback on the main thread, where views can be updated.
        Observable observable = apiService.fetchCertificateList(url, new CitationDetailsHeader(preferences.getPeopleId(), preferences.getToken(), preferences.getSchoolYear(), citationId)).flatMap(new ResponseMapper2(6)).subscribeOn(WorkSchedulers.computation).unsubscribeOn(WorkSchedulers.computation).observeOn(SchedulerProvider.mainThread());

        // The callback gets this activity and the raw category string, not the derived title.
        var taskCallback = new TaskCallback(5, this, citationType);

        observable.subscribe(taskCallback);

        // The field is assigned only after subscribing, and subscribe is what starts the request.
        disposable = taskCallback;
    }

    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final void onDestroy() {
        // Clearing binding drops the view references once the activity is destroyed.
        super.onDestroy();
        binding = null;
        // Disposing stops a pending response from reaching TaskCallback after destruction; the
        // null check covers the case where the field was never assigned.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation reuses the back path, so the same slide transition plays, and the method
        // then returns false.
        onBackPressed();
        return false;
    }
}
