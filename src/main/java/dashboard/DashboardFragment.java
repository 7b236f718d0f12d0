/*
 * Builds the dashboard screen and fills it from network requests. onCreateView looks up every
 * required view in the inflated layout and throws if one is missing. It then creates the binding,
 * reads the user fields from preferences, wires the cards to DashboardCardClickListener and sets
 * up two RecyclerViews. onViewCreated then sends a list request and a publications page request,
 * which use the user fields, so onCreateView must run first. loadData and loadSummary queue
 * further requests through the shared CallbackHandler, and each first sets the LoadState to 1.
 * onActivityResult reruns them, while onStart and onStop show and hide two views that belong to
 * the host activity.
 */
package dashboard;

import state.LoadState;

import app.network.callbacks.ApiRequests;

import adapters.SpacingDecoration;

import app.visitor.listeners.MultiTypeAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pe.telbevio.R;

import handlers.ErrorHandler;

import io.reactivex.rxjava3.core.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import pe.telbevio.SiaNetActivity;
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic;

import app.publications2.PublicationAdapter;

import app.core3.CallbackHandler;
import app.core3.BaseActivity;
import app.core3.BaseDialogFragment;
import app.core3.UserPreferences;

import app.ui3.ListScreenBinding;

import app.helper.AppHelper;

import app.dispatch3.ListDataSource;

import app.psychology.ui.ActionRunnable;

import app.callbacks3.CallbackDispatcher;

import dispatch.SummaryCallback;

import paging.PageCallback;

import app.rx.CallbackObserver;

import app.functions.RxDefaults;

import observables.CounterObservable;

import views.ViewFinder;

import com.android.volley.toolbox.JsonObjectRequest;

public class DashboardFragment extends BaseDialogFragment {
    /**
     * Belongs to the host activity, not this fragment's layout. It is found in onCreateView and is
     * shown and hidden by onStart and onStop.
     */
    public CardView newMessageCard;
    public LinearLayout contentLayout;
    /**
     * The five user fields are filled from UserPreferences in onCreateView and are passed as
     * parameters of every request. Before that they are null.
     */
    public String schoolCode;
    public String userId;
    public String userType;
    public String period;
    public String year;
    /**
     * The vertical list of publications. It is cleared in onActivityResult before its data is
     * requested again.
     */
    public PublicationAdapter messageAdapter;
    public MultiTypeAdapter noticeAdapter;
    /**
     * Null until onCreateView finishes and again after onDestroyView. onActivityResult checks it
     * before touching the views.
     */
    public ListScreenBinding views;
    /**
     * A LoadState whose observable is subscribed in onCreateView. The request methods set state 1
     * on it, and onDestroyView posts 0.
     */
    public LoadState dataSource;
    /**
     * Created and shown in onCreateView. onViewCreated and loadData assume it already exists.
     */
    public ProgressDialog loadingDialog;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1100 only reloads the summary. Code 101 may also refresh the publications
        // list first, and any other code does nothing here.
        if (requestCode != 101) {
            if (requestCode == 1100) {
                loadData();
            }
        } else {
            if (data != null) {
                boolean seen = data.getBooleanExtra("seen", false);
                // The refresh happens only when the result has "seen" set to true and the view is
                // still bound. A result with code 101 and no data or "seen" false just calls
                // loadData.
                if (seen && views != null) {
                    ((CardView) views.listContainer).setVisibility(View.GONE);
                    // The old items are dropped so the page that loadSummary fetches is not shown
                    // next to them.
                    messageAdapter.clearItems();
                    loadSummary();
                }
            }
            // Runs for every code-101 result, whether or not the intent carried data.
            loadData();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog goes up before inflation and stays up until request callbacks dismiss it
        // elsewhere. onViewCreated shows it again if it was closed meanwhile.
        loadingDialog = AppHelper.createProgressDialog(activity);
        loadingDialog.show();

        View inflatedView = getLayoutInflater().inflate(R.layout.fragment_dashboard, container, false);

        // Bind the layout's views; the first one missing is reported below.
        int missingId = 2131362065;
        // Some lookups, like this one, are only checked for presence and not passed to the
        // binding, so the layout must still contain them.
        if ((CardView) ViewFinder.find(inflatedView, 2131362065) != null) {
            missingId = 2131362097;
            if ((CardView) ViewFinder.find(inflatedView, 2131362097) != null) {
                missingId = 2131362262;
                RecyclerView cardsList = (RecyclerView) ViewFinder.find(inflatedView, 2131362262);
                if (cardsList != null) {
                    missingId = 2131362362;
                    TextView headerCard = (TextView) ViewFinder.find(inflatedView, 2131362362);
                    if (headerCard != null) {
                        missingId = 2131362365;
                        TextView listContainer = (TextView) ViewFinder.find(inflatedView, 2131362365);
                        if (listContainer != null) {
                            missingId = 2131362397;
                            TextView footerCard = (TextView) ViewFinder.find(inflatedView, 2131362397);
                            if (footerCard != null) {
                                missingId = 2131362735;
                                TextView searchField = (TextView) ViewFinder.find(inflatedView, 2131362735);
                                if (searchField != null) {
                                    missingId = 2131362736;
                                    TextView emptyStateView = (TextView) ViewFinder.find(inflatedView, 2131362736);
                                    if (emptyStateView != null) {
                                        missingId = 2131362737;
                                        TextView detailText = (TextView) ViewFinder.find(inflatedView, 2131362737);
                                        if (detailText != null) {
                                            missingId = 2131362907;
                                            if ((ImageView) ViewFinder.find(inflatedView, 2131362907) != null) {
                                                missingId = 2131362908;
                                                if ((ImageView) ViewFinder.find(inflatedView, 2131362908) != null) {
                                                    missingId = 2131363166;
                                                    if ((TextView) ViewFinder.find(inflatedView, 2131363166) != null) {
                                                        missingId = 2131363172;
                                                        if ((TextView) ViewFinder.find(inflatedView, 2131363172) != null) {
                                                            missingId = 2131363173;
                                                            CardView tabLayout = (CardView) ViewFinder.find(inflatedView, 2131363173);
                                                            if (tabLayout != null) {
                                                                missingId = 2131363202;
                                                                CardView toolbar = (CardView) ViewFinder.find(inflatedView, 2131363202);
                                                                if (toolbar != null) {
                                                                    missingId = 2131363311;
                                                                    CardView toolbarContainer = (CardView) ViewFinder.find(inflatedView, 2131363311);
                                                                    if (toolbarContainer != null) {
                                                                        missingId = 2131363313;
                                                                        TextView toolbarTitle = (TextView) ViewFinder.find(inflatedView, 2131363313);
                                                                        if (toolbarTitle != null) {
                                                                            missingId = 2131363499;
                                                                            RelativeLayout welcomeContainer = (RelativeLayout) ViewFinder.find(inflatedView, 2131363499);
                                                                            if (welcomeContainer != null) {
                                                                                missingId = 2131363670;
                                                                                CardView welcomeText = (CardView) ViewFinder.find(inflatedView, 2131363670);
                                                                                if (welcomeText != null) {
                                                                                    missingId = 2131363687;
                                                                                    RecyclerView welcomTitle = (RecyclerView) ViewFinder.find(inflatedView, 2131363687);
                                                                                    if (welcomTitle != null) {
                                                                                        missingId = 2131364238;
                                                                                        if ((TextView) ViewFinder.find(inflatedView, 2131364238) != null) {
                                                                                            // The layout root has to be a NestedScrollView, or
                                                                                            // this cast throws ClassCastException.
                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) inflatedView;
                                                                                            views = new ListScreenBinding(nestedScrollView, cardsList, headerCard, listContainer, footerCard, searchField, emptyStateView, detailText, tabLayout, toolbar, toolbarContainer, toolbarTitle, welcomeContainer, welcomeText, welcomTitle);
                                                                                            nestedScrollView.getContext().getSharedPreferences("pref_user", Context.MODE_PRIVATE);
                                                                                            // These two views are looked up in the activity, so
                                                                                            // the activity's layout must contain them whenever
                                                                                            // this fragment creates its view.
                                                                                            contentLayout = activity.findViewById(R.id.content_layout);
                                                                                            newMessageCard = activity.findViewById(R.id.card_new_message);
                                                                                            // Position 0 makes this card launch the new-message
                                                                                            // activity.
                                                                                            newMessageCard.setOnClickListener(new DashboardCardClickListener(this, 0));
                                                                                            LoadState loadState = new LoadState(false);
                                                                                            // The shared defaults of CounterObservable are
                                                                                            // replaced with an empty map each time the view is
                                                                                            // created.
                                                                                            CounterObservable.setDefaults(new HashMap<>());
                                                                                            // The observable is built from the LoadState's
                                                                                            // initial value and stored back on it, so later
                                                                                            // state changes reach the subscriber below.
                                                                                            Observable counterObservable = new CounterObservable(loadState.value);
                                                                                            loadState.observable = counterObservable;
                                                                                            new HashMap<>();
                                                                                            dataSource = loadState;
                                                                                            ActionRunnable actionRunnable = new ActionRunnable(this, 1);
                                                                                            ErrorHandler errorHandler = RxDefaults.errorHandler;
                                                                                            // Errors from the observable go to the shared
                                                                                            // RxDefaults handler rather than being thrown here.
                                                                                            counterObservable.subscribe(new CallbackObserver(actionRunnable, errorHandler));
                                                                                            ((TextView) requireActivity().findViewById(R.id.toolbar_title)).setText(getString(2131952248));
                                                                                            // The activity's back-press counter restarts
                                                                                            // whenever the dashboard view is rebuilt.
                                                                                            SiaNetActivity.backPressCount = 0;
                                                                                            String greeting = AppHelper.getGreeting(getContext());
                                                                                            // The greeting from AppHelper gets " familia"
                                                                                            // appended.
                                                                                            String familyGreeting = greeting + " familia";
                                                                                            ((TextView) views.badgeView).setText(familyGreeting);
                                                                                            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd 'de' MMMM", new Locale("es", "PE"));
                                                                                            // The date uses Spanish (Peru) names: full weekday,
                                                                                            // two-digit day, the literal "de", then the full
                                                                                            // month name. The next three cards get positions 1,
                                                                                            // 2 and 3, which DashboardCardClickListener turns
                                                                                            // into the publications list, the news-filtered list
                                                                                            // and the messages screen.
                                                                                            String formattedDate = dateFormat.format(new Date());
                                                                                            ((TextView) views.loadingView).setText(formattedDate);
                                                                                            ((CardView) views.scrollContent).setOnClickListener(new DashboardCardClickListener(this, 1));
                                                                                            ((CardView) views.footerCard).setOnClickListener(new DashboardCardClickListener(this, 2));
                                                                                            ((CardView) views.headerCard).setOnClickListener(new DashboardCardClickListener(this, 3));
                                                                                            SharedPreferences userPrefs2 = activity.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
                                                                                            // Missing preference keys give empty strings, so the
                                                                                            // name and school texts come out empty rather than
                                                                                            // null.
                                                                                            String lastName = userPrefs2.getString("lastName", "");
                                                                                            String schoolName = userPrefs2.getString("school", "");
                                                                                            userPrefs2.getString("description", "");
                                                                                            BaseActivity preferences = activity;
                                                                                            // The user fields are set here, before onViewCreated
                                                                                            // builds its requests from them.
                                                                                            UserPreferences prefs = new UserPreferences(preferences);

                                                                                            userId = prefs.getUserId();
                                                                                            userType = prefs.getUserType();
                                                                                            schoolCode = prefs.getSchoolCode();
                                                                                            year = prefs.getYear();
                                                                                            period = prefs.getPeriod();
                                                                                            ((TextView) views.refreshView).setText(AppHelper.toTitleCase(lastName));
                                                                                            // The school name is put between <b> tags, and
                                                                                            // Html.fromHtml renders it in bold.
                                                                                            String welcomeMessage = "Bienvenidos " + getResources().getString(R.string.estudiantes) + " <b>" + schoolName + "</b>";
                                                                                            ((TextView) views.recyclerList).setText(Html.fromHtml(welcomeMessage));
                                                                                            noticeAdapter = new MultiTypeAdapter(this);
                                                                                            // Orientation 0 is LinearLayoutManager.HORIZONTAL,
                                                                                            // so the notice adapter's items scroll sideways with
                                                                                            // spacing from SpacingDecoration.
                                                                                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 0, false);
                                                                                            ((RecyclerView) views.emptyStateView).setLayoutManager(layoutManager);
                                                                                            ((RecyclerView) views.emptyStateView).setAdapter(noticeAdapter);
                                                                                            SpacingDecoration spacingDecoration = new SpacingDecoration(1);
                                                                                            ((RecyclerView) views.emptyStateView).addItemDecoration(spacingDecoration);
                                                                                            messageAdapter = new PublicationAdapter(3, 0, this, "");
                                                                                            // Orientation 1 is LinearLayoutManager.VERTICAL,
                                                                                            // used for the publications list.
                                                                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
                                                                                            ((RecyclerView) views.toolbarView).setLayoutManager(linearLayoutManager);
                                                                                            ((RecyclerView) views.toolbarView).setAdapter(messageAdapter);
                                                                                            ((TextView) views.actionButtonView).setText("0");
                                                                                            views.titleText.setText("0");
                                                                                            return (NestedScrollView) views.searchField;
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
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. The resource name of missingId goes into
        // the message, so the failure names the view that was absent.
        String resourceName = inflatedView.getResources().getResourceName(missingId);
        String errorMessage = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(errorMessage);
    }

    @Override
    public final void onDestroyView() {
        // The state is posted before the binding is dropped, so a subscriber reacting to 0 can
        // still run while views exists.
        dataSource.postState(0);
        // Clearing the binding lets onActivityResult see that the view is gone and releases the
        // view references.
        views = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The two activity views are visible only while this fragment is started. onStop hides
        // them before calling super, so another screen does not show them.
        if (activity != null) {
            newMessageCard.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStop() {
        if (activity != null) {
            newMessageCard.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
        }
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // onCreateView already showed the dialog, so it is shown again only if something closed it
        // in between.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        dataSource.setState(1);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 16);
        String schoolCode = this.schoolCode;
        String userType = this.userType;
        String studentId = this.userId;
        // The list request and the page request from loadSummary are queued back to back, with no
        // ordering between their responses. loadData is not called here, only from
        // onActivityResult.
        JsonObjectRequest request = ListDataSource.buildSource(callbackDispatcher, schoolCode, userType, studentId, period);
        CallbackHandler.getInstance(getContext()).addRequest(request);
        loadSummary();
    }

    public final void loadData() {
        // The dialog is only shown when the fragment is attached and it is not already showing.
        if (!isDetached() && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (WindowManager.BadTokenException e) {
                Log.d("tag", "");
            }
        }
        // State 1 is set whether or not the dialog could be shown.
        dataSource.setState(1);
        SummaryCallback summaryCallback = new SummaryCallback(this, 22);
        String year = this.year;
        String studentId = this.userId;
        String message = ManagementAcademic.getAllManagementAcademicType();
        String schoolCode = this.schoolCode;
        // userId is passed twice, as studentId and as userId, so both parameters get the same
        // value.
        String userId = this.userId;
        String userType = this.userType;
        String period = this.period;
        JsonObjectRequest request = ApiRequests.requestPublicationsSummary(summaryCallback, year, studentId, message, schoolCode, userId, userType, period);
        // Unlike the other request methods, this one gets the CallbackHandler from getActivity()
        // rather than getContext().
        CallbackHandler.getInstance(getActivity()).addRequest(request);
    }

    /**
     * Does not show the loading dialog itself, so callers rely on a dialog that is already
     * showing. The request uses fixed values for most arguments and the stored user fields for the
     * rest.
     */
    public final void loadSummary() {
        dataSource.setState(1);
        String schoolCode = this.schoolCode;
        PageCallback pageCallback = new PageCallback(this, 22);
        JsonObjectRequest request = ApiRequests.requestPublicationsPage(
                pageCallback,
                1,
                null,
                null,
                year,
                "-1",
                ManagementAcademic.getAllManagementAcademicType(),
                true,
                schoolCode,
                userId,
                userType,
                period,
                ""
        );
        // The request goes into the same shared CallbackHandler queue, and PageCallback handles
        // its response.
        CallbackHandler.getInstance(getContext()).addRequest(request);
    }
}
