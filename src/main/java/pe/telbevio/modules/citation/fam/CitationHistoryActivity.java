/*
 * Shows past citations filtered by a month spinner and a family spinner. onCreate checks that
 * every required child view exists in the inflated layout and builds the binding. It then
 * preselects the current month and starts ListDataSource.loadChildren for the stored idPeople,
 * keeping that observer in subscription so onDestroy can dispose it. The two static helpers take
 * the activity as their argument. loadPastCitations requests /CitasFamilia/ListarCitasPasadas for
 * one student id, and filterByMonth rebuilds filteredCitations from allCitations for selectedMonth
 * and refreshes the adapter. Network work runs on the io scheduler and its results arrive on the
 * main thread.
 */
package pe.telbevio.modules.citation.fam;

import app.adapter2.RecordAdapter;

import layouts.ChatItemBinding;

import app.dispatch.SpinnerItemAdapter;

import app.network.callbacks.ResponseMapper2;

import app.citation.ui.CitationHistoryObserver;
import app.citation.ui.CitationHistorySpinnerListener;

import app.dispatch3.ListDataSource;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import pe.telbevio.modules.http.header.CitationHeader;
import pe.telbevio.tools.constructors.citation.CitationItem;

import schedulers.SchedulerProvider;

import app.core3.BaseActivity;
import app.core3.ApiClient;
import app.core3.UserPreferences;

import app.helper.AppHelper;
import app.cas.students.CallbackDispatcher;
import app.util4.AppUtils;
import app.api.CertificateApi;

import views.ViewFinder;

import urls.UrlBuilder;

/**
 * Holds the list state shared by onCreate, the static helpers and the observers that receive this
 * activity: allCitations is the unfiltered source and filteredCitations the subset shown for
 * selectedMonth.
 */
public class CitationHistoryActivity extends BaseActivity {

    /**
     * Initial selectedMonth, used until onCreate replaces it with the current month's index.
     */
    public static final int DEFAULT_FILTER = 0;

    public ChatItemBinding binding;

    public RecordAdapter citationAdapter;
    public SpinnerItemAdapter familyAdapter;
    /**
     * Raw list that filterByMonth reads as CitationItem elements; any other element type would
     * throw ClassCastException inside that loop.
     */
    public ArrayList allCitations;
    /**
     * filterByMonth clears and refills this list in place rather than reassigning it, and it is
     * the list handed to citationAdapter when the adapter is created.
     */
    public ArrayList filteredCitations;
    public ArrayList familyNames;
    /**
     * Twelve month names in calendar order, so a spinner position from 0 to 11 equals the month
     * number minus one.
     */
    public ArrayList monthNames;


    /**
     * Holds the observer of the children load started in onCreate; onDestroy disposes it if it is
     * still active.
     */
    public CitationHistoryObserver subscription = null;
    /**
     * Zero-based month index from 0 to 11; filterByMonth adds one before comparing it with a
     * parsed month number.
     */
    public int selectedMonth = DEFAULT_FILTER;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the slide animations replace the default transition
        // of the closing screen.
        overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedArg) {
        super.onCreate(savedArg);

        // Each check below moves missingId to the next view's ID before the lookup, so the first
        // failed check leaves exactly that view's ID for the exception at the end.
        View view = getLayoutInflater().inflate(2131558452, null, false);
        // Id of the view being checked, reported if it is missing from the layout
        int missingId = 2131361908;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361908) != null) {
            missingId = 2131361961;
            if ((NestedScrollView) ViewFinder.findChildViewById(view, 2131361961) != null) {
                missingId = 2131362808;
                ImageView firstIcon = (ImageView) ViewFinder.findChildViewById(view, 2131362808);
                if (firstIcon != null) {
                    missingId = 2131362809;
                    ImageView secondIcon = (ImageView) ViewFinder.findChildViewById(view, 2131362809);
                    if (secondIcon != null) {
                        missingId = 2131362857;
                        TextView titleView = (TextView) ViewFinder.findChildViewById(view, 2131362857);
                        if (titleView != null) {
                            missingId = 2131363040;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363040) != null) {
                                missingId = 2131363057;
                                ShimmerRecyclerView citationList = (ShimmerRecyclerView) ViewFinder.findChildViewById(view, 2131363057);
                                if (citationList != null) {
                                    missingId = 2131363097;
                                    ImageView schoolIcon = (ImageView) ViewFinder.findChildViewById(view, 2131363097);
                                    if (schoolIcon != null) {
                                        missingId = 2131363272;
                                        AppCompatSpinner familySpinner = (AppCompatSpinner) ViewFinder.findChildViewById(view, 2131363272);
                                        if (familySpinner != null) {
                                            missingId = 2131363281;
                                            AppCompatSpinner monthSpinner = (AppCompatSpinner) ViewFinder.findChildViewById(view, 2131363281);
                                            if (monthSpinner != null) {
                                                missingId = 2131364144;
                                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364144);
                                                if (toolbar != null) {
                                                    // Reached only when every checked view exists; the
                                                    // root must be a RelativeLayout or this cast throws
                                                    // ClassCastException.
                                                    RelativeLayout root = (RelativeLayout) view;
                                                    binding = new ChatItemBinding(root, firstIcon, secondIcon, titleView, citationList, schoolIcon, familySpinner, monthSpinner, toolbar);
                                                    setContentView(root);

                                                    setSupportActionBar((Toolbar) binding.toolbar);
                                                    // requireNonNull turns a missing action bar into an
                                                    // immediate NullPointerException.
                                                    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                                                    AppHelper.loadSchoolIcon((ImageView) binding.schoolIcon, this);
                                                    ((TextView) binding.title).setText("Historial de citas");

                                                    allCitations = new ArrayList();
                                                    // Both lists start empty, and the root view is set
                                                    // GONE on the next line, so the screen starts hidden
                                                    // even though its content is set.
                                                    filteredCitations = new ArrayList();
                                                    ((RelativeLayout) binding.root).setVisibility(View.GONE);

                                                    //Spinners
                                                    familyNames = new ArrayList();

                                                    // Fixed month names whose order lets a spinner
                                                    // position double as a zero-based month.
                                                    monthNames = new ArrayList(Arrays.asList("Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Setiembre", "Octubre", "Noviembre", "Diciembre"));

                                                    familyAdapter = new SpinnerItemAdapter(7, familyNames);
                                                    SpinnerItemAdapter adapterMonthSchoolYear = new SpinnerItemAdapter(8, monthNames);

                                                    ((AppCompatSpinner) binding.monthSpinner).setAdapter(adapterMonthSchoolYear);

                                                    // Formats today's month as two digits and subtracts
                                                    // one to get a spinner index. In March "MM" gives
                                                    // "03", parseInt gives 3, and selectedMonth becomes
                                                    // 2, which selects "Marzo". This selection is made
                                                    // before the spinner listeners are attached below.
                                                    selectedMonth = Integer.parseInt(new SimpleDateFormat("MM", new Locale("es", "PE")).format(new Date())) - 1;
                                                    ((AppCompatSpinner) binding.monthSpinner).setSelection(selectedMonth);

                                                    // Resolves one theme color and tints both icons with
                                                    // it; mutate() gives each drawable its own state so
                                                    // the tint does not spread to other users of the
                                                    // same drawable resource.
                                                    int iconColor = AppUtils.resolveViewColor((RelativeLayout) binding.root, pe.telbevio.R.attr.mainTextSecondary);
                                                    ((ImageView) binding.firstIcon).getDrawable().mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                                                    ((ImageView) binding.secondIcon).getDrawable().mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

                                                    ((AppCompatSpinner) binding.familySpinner).setAdapter(familyAdapter);

                                                    // An absent idPeople falls back to an empty string,
                                                    // which is still passed to loadChildren.
                                                    SharedPreferences loginPreferences = getSharedPreferences("pref_user", MODE_PRIVATE);
                                                    Observable observable = ListDataSource.loadChildren(this, loginPreferences != null ? loginPreferences.getString("idPeople", "") : "");
                                                    CitationHistoryObserver familyObserver = new CitationHistoryObserver(this, 1);
                                                    // Subscribes on the io scheduler and delivers to
                                                    // familyObserver on the main thread; the observer is
                                                    // then kept so it can be disposed later.
                                                    observable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(SchedulerProvider.mainThread()).subscribe(familyObserver);
                                                    subscription = familyObserver;


                                                    //Spinners
                                                    ((AppCompatSpinner) binding.familySpinner).setOnItemSelectedListener(new CitationHistorySpinnerListener(this, 0));
                                                    ((AppCompatSpinner) binding.monthSpinner).setOnItemSelectedListener(new CitationHistorySpinnerListener(this, 1));

                                                    ((ShimmerRecyclerView) binding.citationList).setLayoutManager(new LinearLayoutManager(this));
                                                    citationAdapter = new RecordAdapter(filteredCitations, new CallbackDispatcher(this, 14), 3);
                                                    ((ShimmerRecyclerView) binding.citationList).setAdapter(citationAdapter);
                                                    // This return is the only way out of onCreate that
                                                    // avoids the exception below.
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
        // Names the resource of the first required view that failed its check.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        // Inflates the options menu into the panel, then lets the superclass decide the return
        // value.
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the binding so the views are no longer referenced, then disposes the children load
        // unless it is null or already disposed.
        binding = null;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        // The default up navigation is not called; onBackPressed does the leaving, with its slide
        // animation.
        return false;
    }

    /**
     * Rebuilds filteredCitations for selectedMonth and ignores the year. With selectedMonth 2, a
     * citation whose start date falls in any March is kept, because "MM" gives 3 and 2 + 1 equals
     * 3. The adapter is then told that the whole data set changed.
     */
    public static void filterByMonth(CitationHistoryActivity context) {
        context.filteredCitations.clear();
        // Created on each call, so the static method shares no formatter state.
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM", new Locale("es", "PE"));

        for (CitationItem citation : (ArrayList<CitationItem>) context.allCitations) {
            Date date = AppHelper.parseFlexibleDate(citation.getFecCitIni());
            // A null parsed date leaves the citation out instead of stopping the filter.
            if (date == null) continue;

            String monthStr = monthFormat.format(date);
            int month = Integer.parseInt(monthStr);
            if (context.selectedMonth + 1 == month) {
                context.filteredCitations.add(citation);
            }
        }
        // A full refresh is used because items may have been both removed and added.
        context.citationAdapter.notifyDataSetChanged();
    }

    /**
     * Sends idAlu with the stored people id, token and school year in a CitationHeader to
     * /CitasFamilia/ListarCitasPasadas. The response is mapped with ResponseMapper2 and delivered
     * on the main thread to a new CitationHistoryObserver bound to context.
     */
    public static void loadPastCitations(CitationHistoryActivity context, String idAlu) {
        UserPreferences prefs = new UserPreferences(context);
        String url = UrlBuilder.buildUrl(prefs, new StringBuilder(), "/CitasFamilia/ListarCitasPasadas");

        (new ApiClient(context, 300L).retrofit.create(CertificateApi.class)).fetchCertificate(url, new CitationHeader(prefs.getPeopleId(), prefs.getToken(), prefs.getSchoolYear(), idAlu)).flatMap(new ResponseMapper2(8)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new CitationHistoryObserver(context, 0));
    }


}
