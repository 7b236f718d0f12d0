/*
 * Shows a month-filtered history of health pass records, either for a family's children or for the
 * signed-in user's own administrative records, depending on the stored role. onCreate checks that
 * each required view exists, builds the binding, fills the month spinner with the current month
 * already selected, and connects the child spinner and the record list adapters. Each onPostResume
 * disposes the previous load and starts a new one on the computation scheduler, with results
 * delivered on the main thread to a ChildListObserver. applyFilter rebuilds filteredRecords from
 * records using selectedMonth and selectedChild. The record adapter reads filteredRecords
 * directly, so that list is always changed in place.
 */
package pe.telbevio.modules.medicine.prevention.fam.sr;

import app.library.MultiViewAdapter;

import app.network.callbacks.ResponseMapper;

import app.covid.declaration.SpinnerSelectionListener;
import app.covid.declaration.ChildListObserver;
import app.covid.declaration.ChildSheetsLoader;

import app.dispatch3.ListDataSource;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.school.forms.Announcement;

import pe.telbevio.modules.http.header.HasHistoryHeader;
import pe.telbevio.tools.constructors.children.ChildFamily;

import app.core3.ApiClient;
import app.core3.BaseActivity;
import app.core3.UserPreferences;

import app.helper.AppHelper;
import app.dispatch.SpinnerItemAdapter;
import app.schedulers.Schedulers;

import observers.BaseObserver;
import app.databinding.ChatItemBinding;
import views.ViewFinder;
import schedulers.SchedulerProvider;
import urls.UrlBuilder;

public class CVHistoryActivity extends BaseActivity {
    /** How many history screens were opened in this process (read by the sheet mappers). */
    public static int instanceCount;

    /**
     * Holds the views checked in onCreate. It is assigned only when every lookup succeeds;
     * otherwise onCreate throws before it is set.
     */
    public ChatItemBinding binding;
    public UserPreferences userSession;
    public ProgressDialog progressDialog;


    /**
     * Backing list for the child spinner's adapter, which was given this same list, so entries
     * must be changed in place rather than replaced by a new list.
     */
    public ArrayList spinnerItems;
    public SpinnerItemAdapter spinnerAdapter;
    public ArrayList secondaryList;
    /**
     * Month number from 1 to 12 once onCreate has run, and compared with each record's month in
     * applyFilter. It holds DEFAULT_VALUE 0 only before that point.
     */
    public int selectedMonth = DEFAULT_VALUE;
    /**
     * Stays null until a child is chosen. For the family role, applyFilter does nothing while it
     * is null.
     */
    public ChildFamily selectedChild= null;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Source list that applyFilter reads. The non-family load clears it before fetching again.
     */
    public ArrayList records;
    /**
     * Subset shown by recordsAdapter, which holds this exact list instance, so applyFilter clears
     * and refills it instead of assigning a new list.
     */
    public ArrayList filteredRecords;
    public MultiViewAdapter recordsAdapter;
    /**
     * Observer of the most recent load, kept so that the next resume or onDestroy can dispose it.
     */
    public BaseObserver subscription = null;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent so that each required view can be checked before the tree
        // becomes the content view.
        View view = getLayoutInflater().inflate(2131558461, null, false);
        // Required views are looked up in order; the id of the first missing one is reported
        int missingId = 2131361908;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361908) != null) {
            missingId = 2131362267;
            AppCompatSpinner childSpinner = (AppCompatSpinner) ViewFinder.findChildViewById(view, 2131362267);
            if (childSpinner != null) {
                missingId = 2131362269;
                CardView childCard = (CardView) ViewFinder.findChildViewById(view, 2131362269);
                if (childCard != null) {
                    missingId = 2131362808;
                    if ((ImageView) ViewFinder.findChildViewById(view, 2131362808) != null) {
                        missingId = 2131362809;
                        if ((ImageView) ViewFinder.findChildViewById(view, 2131362809) != null) {
                            missingId = 2131363040;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363040) != null) {
                                missingId = 2131363057;
                                ShimmerRecyclerView recyclerView = (ShimmerRecyclerView) ViewFinder.findChildViewById(view, 2131363057);
                                if (recyclerView != null) {
                                    missingId = 2131363097;
                                    ImageView logoImage = (ImageView) ViewFinder.findChildViewById(view, 2131363097);
                                    if (logoImage != null) {
                                        missingId = 2131363191;
                                        AppCompatSpinner monthSpinner = (AppCompatSpinner) ViewFinder.findChildViewById(view, 2131363191);
                                        if (monthSpinner != null) {
                                            missingId = 2131363481;
                                            if ((NestedScrollView) ViewFinder.findChildViewById(view, 2131363481) != null) {
                                                missingId = 2131363520;
                                                if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363520) != null) {
                                                    missingId = 2131363991;
                                                    TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, 2131363991);
                                                    if (subtitleText != null) {
                                                        missingId = 2131364113;
                                                        TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131364113);
                                                        if (titleText != null) {
                                                            missingId = 2131364144;
                                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364144);
                                                            if (toolbar != null) {
                                                                // The cast requires the layout's top element to be a
                                                                // CoordinatorLayout.
                                                                CoordinatorLayout root = (CoordinatorLayout) view;
                                                                binding = new ChatItemBinding(root, childSpinner, childCard, recyclerView, logoImage,
                                                                        monthSpinner, subtitleText, titleText, toolbar);
                                                                setContentView(root);
                                                                setSupportActionBar(binding.toolbar);
                                                                ActionBar supportActionBar = getSupportActionBar();
                                                                // Fails immediately if the theme supplies no action
                                                                // bar, because the up button is enabled on it right
                                                                // after.
                                                                Objects.requireNonNull(supportActionBar);
                                                                supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                AppHelper.loadSchoolIcon(binding.logoImage, this);

                                                                progressDialog = AppHelper.createProgressDialog(this);

                                                                userSession = new UserPreferences(this);

                                                                binding.titleText.setText("Historial");
                                                                binding.subtitleText.setText("de pases de salud");


                                                                // Only the family role chooses a child, so the child
                                                                // card is shown only for that role. INVISIBLE hides
                                                                // the card for other roles but keeps its space in
                                                                // the layout.
                                                                if (userSession.getRole().equalsIgnoreCase("_FAMILIA")) {
                                                                    binding.childCard.setVisibility(View.VISIBLE);

                                                                }else binding.childCard.setVisibility(View.INVISIBLE);




                                                                final String[] SPINNERLIST = new String[]{
                                                                        "Enero",
                                                                        "Febrero",
                                                                        "Marzo",
                                                                        "Abril",
                                                                        "Mayo",
                                                                        "Junio",
                                                                        "Julio",
                                                                        "Agosto",
                                                                        "Septiembre",
                                                                        "Octubre",
                                                                        "Noviembre",
                                                                        "Diciembre"
                                                                };

                                                                // Month names are listed in calendar order, so a
                                                                // spinner position plus one gives the month number.
                                                                binding.monthSpinner.setAdapter(new SpinnerItemAdapter(9, new ArrayList<>(Arrays.asList(SPINNERLIST))));

                                                                SimpleDateFormat sdf = new SimpleDateFormat("MM", new Locale("es", "PE"));
                                                                Date date = new Date();

                                                                // Formatting today's date with pattern MM gives a
                                                                // two-digit month. For example, "03" in March parses
                                                                // to 3, and the next line selects position 2, Marzo.
                                                                selectedMonth=Integer.parseInt(sdf.format(date));

                                                                binding.monthSpinner.setSelection(selectedMonth-1);
                                                                binding.monthSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));

                                                                spinnerItems = new ArrayList();
                                                                secondaryList = new ArrayList();
                                                                this.spinnerAdapter = new SpinnerItemAdapter(2, this.spinnerItems);
                                                                // The child spinner starts empty, backed by
                                                                // spinnerItems.
                                                                binding.childSpinner.setAdapter(spinnerAdapter);
                                                                binding.childSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));

                                                                records = new ArrayList();
                                                                filteredRecords = new ArrayList();
                                                                // The adapter shares filteredRecords, so the list
                                                                // stays empty until applyFilter fills it.
                                                                recordsAdapter = new MultiViewAdapter(new ChildSheetsLoader(this, 0), filteredRecords, 9);
                                                                binding.recyclerView.setAdapter(recordsAdapter);
                                                                // Returning here skips the exception below, which is
                                                                // reached only when a lookup returned null.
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
                }
            }
        }
        // missingId holds the id of the first failed lookup, and it is turned into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Disposes a load still running from an earlier resume, so it stops delivering before a
        // new load starts.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (userSession.getRole().equalsIgnoreCase("_FAMILIA")) {
            // The isShowing check avoids calling show on a dialog that is already visible.
            if (!progressDialog.isShowing()) progressDialog.show();
            SharedPreferences prefs2 = this.getSharedPreferences("pref_user", MODE_PRIVATE);
            // Falls back to an empty id when no idPeople value is stored, and the children fetch
            // is then made with that empty value.
            String Id= "";
            if (prefs2 != null) {
                Id = prefs2.getString("idPeople", "");
            }
            final Observable observable = ListDataSource.fetchChildren(this,Id);

            ChildListObserver childObserver = new ChildListObserver(this, 1);
            // Work runs and is unsubscribed on the computation scheduler, while results are
            // observed on the main thread so the observer can touch views.
            observable.subscribeOn(Schedulers.computation).unsubscribeOn(Schedulers.computation).observeOn(SchedulerProvider.mainThread()).subscribe(childObserver);
            subscription = childObserver;
        }else {
            // Empties the source list before reloading so that records from an earlier resume are
            // not kept. The family branch does not clear it here.
            records.clear();
            if (!progressDialog.isShowing()) progressDialog.show();
            UserPreferences sessionPrefs = new UserPreferences(this);
            // Builds the request URL from the session and the listing path, passes the people id,
            // token and people id again as header values, then maps the response through two
            // concatMap steps, which keep the order of emissions.
            final Observable observable = ApiClient
                    .getReportService(this)
                    .fetchRecords(UrlBuilder.build(sessionPrefs,
                            new StringBuilder(), "/Covid19/FichasDeclaracionAdministrativo/ListarFichasPorUsuario"),
                            new HasHistoryHeader(
                                    sessionPrefs.getPeopleId(),
                                    sessionPrefs.getToken(),
                                    sessionPrefs.getPeopleId())
                    )
                    .concatMap(new ResponseMapper(12))
                    .concatMap(new ChildSheetsLoader(this, 1))
                    .subscribeOn(Schedulers.computation)
                    .observeOn(SchedulerProvider.mainThread());

            ChildListObserver recordsObserver = new ChildListObserver(this, 0);
            // Subscribing starts the request. The observer is stored so a later resume or
            // onDestroy can dispose it.
            observable.subscribe(recordsObserver);
            subscription = recordsObserver;

        }



    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending load from delivering into this activity after it is destroyed.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation reuses the back behaviour, so both end with the same slide transition.
        onBackPressed();
        return false;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after super so that the finishing activity uses the slide animations instead of
        // the default ones.
        overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right);
    }
    @Override
    public final boolean onCreatePanelMenu(int i, Menu menu) {
        getMenuInflater().inflate(2131689474, menu);
        // The menu resource is inflated first, and super decides the return value that controls
        // whether the panel is shown.
        return super.onCreatePanelMenu(i, menu);
    }

    // Rebuilds the shown records for the selected month and, for families, the selected child
    public static void applyFilter(CVHistoryActivity cvHistoryActivity) {
        // Runs only when a child is chosen or the role is not family. A family user with no child
        // selected yet keeps whatever list is currently shown.
        if (cvHistoryActivity.selectedChild != null || !cvHistoryActivity.userSession.getRole().equalsIgnoreCase("_FAMILIA")) {
            // Cleared in place because recordsAdapter holds this same list.
            cvHistoryActivity.filteredRecords.clear();
            for (Announcement announcement : (ArrayList<Announcement>) cvHistoryActivity.records) {
                // Each record's date is parsed and reformatted with pattern MM, so a March date
                // gives 3, which can be compared with selectedMonth.
                int monthValue = Integer.parseInt(AppHelper.formatDate("MM", AppHelper.parseFlexibleDate(announcement.getDate()), new Locale("es", "PE")));
                if (cvHistoryActivity.userSession.getRole().equalsIgnoreCase("_FAMILIA")) {
                    // A family record matches when its child code equals the selected code,
                    // ignoring case, and the month also matches. When the selected code is exactly
                    // ALL, the month alone decides; for example, ALL with selectedMonth 3 keeps
                    // every March record for all children.
                    if (cvHistoryActivity.selectedChild.getCode().equalsIgnoreCase(announcement.getChildCode()) &&
                            cvHistoryActivity.selectedMonth == monthValue) {
                        cvHistoryActivity.filteredRecords.add(announcement);
                    } else if (cvHistoryActivity.selectedChild.getCode().equals("ALL") && cvHistoryActivity.selectedMonth == monthValue) {
                        cvHistoryActivity.filteredRecords.add(announcement);
                    }
                } else if (cvHistoryActivity.selectedMonth == monthValue) {
                    cvHistoryActivity.filteredRecords.add(announcement);
                }
            }
            // Sorted by Announcement's natural ordering, so every record in the list must be
            // comparable with the others.
            Collections.sort(cvHistoryActivity.filteredRecords);
            // Uses a full refresh because the list contents may have changed completely.
            cvHistoryActivity.recordsAdapter.notifyDataSetChanged();
        }
    }




}
