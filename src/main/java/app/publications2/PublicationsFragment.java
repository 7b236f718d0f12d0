package app.publications2;

import app.network.callbacks.ApiRequests;

import app.binders.ListBinder;

import app.callbacks.PublicationsPageListener;

import app.util.ActionHandler;

import app.dispatch5.ActionRouter;
import app.dispatch5.NotificationAdapter;
import app.dispatch5.ViewClickHandler;

import urls.UrlBuilder;

import state.LoadState;

import app.helper.AppHelper;

import app.dispatch3.ListDataSource;

import app.callback2.Scheduler2;

import io.reactivex.rxjava3.internal.functions.Functions;

import app.rx.CallbackObserver;

import observables.CounterObservable;

import app.scroll.ScrollListener;

import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;

import com.android.volley.toolbox.JsonObjectRequest;

import app.database.AcademicConstants;

import views.ViewFinder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import io.reactivex.rxjava3.core.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;

/**
 * Lists academic publications for a date range, then filters each one on the client by selected
 * children, sent or received flags and unread-only mode.
 */
public class PublicationsFragment extends BaseDialogFragment {

    public RecyclerView recyclerView;
    public PublicationAdapter adapter;
    public SwipyRefreshLayout refreshLayout;

    public ProgressDialog progressDialog;
    public LoadState presenter;
    public boolean isLoadingEnabled;
    public boolean newPubOnly;
    public boolean onlyAttached;
    public boolean pubEndShow;
    public String filter;
    public boolean showNews;
    public String childId;
    public boolean includeAll;

    public int currentPage;
    public int totalPages;

    public long dateStart;
    public long dateEnd;
    public ArrayList items;

    public Map filterMap;

    public SimpleDateFormat dateFormat;

    public ArrayList filterTypes;
    public boolean includeReceived;
    public boolean includeSent;
    public UserPreferences session;

    /**
     * Defaults before any arguments or filter result: include everything, not only unread, start
     * before the first page.
     */
    public PublicationsFragment(){
        isLoadingEnabled = true;
        newPubOnly = false;
        onlyAttached = false;
        includeAll = true;
        showNews = false;
        pubEndShow = false;

        currentPage = 0;
        totalPages = 0;
        includeReceived = true;
        includeSent = true;
        filter = "";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_coordination, container, false);

        TextView toolbarTitle = requireActivity().findViewById(R.id.toolbar_title);
        session = new UserPreferences(activity);
        String permission = "";
        // Any role other than the three listed, including an unknown one, gets ADM005.
        switch (session.getRole()) {
            case "_PROFESOR":
                permission = "PRO007";
                break;
            case "_ALUMNO":
                permission = "ALU007";
                break;
            case "_FAMILIA":
                permission = "FAM006";
                break;
            default:
                permission = "ADM005";
                break;
        }

        ArrayList constants = AcademicConstants.list;
        ViewFinder.loadModuleTitle(requireContext(), session.getDescription(), permission, new ActionHandler(27, this, toolbarTitle));

        presenter = new LoadState((byte) 0, 14);

        setHasOptionsMenu(true);

        progressDialog = AppHelper.createProgressDialog(activity);
        progressDialog.show();

        // Locale.US keeps the digits of the dates sent to the server in ASCII whatever the device
        // locale is.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // dateStart is replaced in both branches below; dateEnd stays at the month boundary unless
        // the filter screen returns another.
        dateStart = new Date().getTime();
        dateEnd = AppHelper.getMonthBoundaryMillis(false);

        SiaNetActivity.backPressCount = 4;

        filter = "";

        boolean showBtnFilter;
        String subTitle;
        if (getArguments() != null) {
            filter = getArguments().getString("filter", "");
            newPubOnly = getArguments().getBoolean("newPub", false);
            includeSent = getArguments().getBoolean("byOuters", true);
            showNews = getArguments().getBoolean("_news_", false);
            // A null childId makes loadPublications query for the user's own people id.
            childId = getArguments().getString("idEncChild", null);
            showBtnFilter = getArguments().getBoolean("showBtnFilter", true);
            subTitle = getArguments().getString("subTitle", "");
            // A missing or unparseable dateStart argument falls back to the month boundary instead
            // of failing the screen.
            try {
                dateStart = AppHelper.parseFlexibleDate(getArguments().getString("dateStart", "")).getTime();
            } catch (Exception e) {
                dateStart = AppHelper.getMonthBoundaryMillis(true);
            }
        } else {
            dateStart = AppHelper.getMonthBoundaryMillis(true);
            subTitle = "";
            showBtnFilter = true;
        }

        TextView txtSubTitle = (TextView) requireActivity().findViewById(R.id.toolbar_subtitle);

        if (!subTitle.isEmpty()) {
            txtSubTitle.setText(subTitle);
            txtSubTitle.setVisibility(View.VISIBLE);
        } else {
            txtSubTitle.setVisibility(View.GONE);
        }

        filterMap = new HashMap<>();

        presenter.update(1);
        JsonObjectRequest listRequest = ListDataSource.createRequest(new NotificationAdapter(this, 15), session.getSchoolUrl(), session.getSchoolYear(), session.getPeopleId(), session.getToken());
        CallbackHandler.getInstance(getContext()).addRequest(listRequest);

        items = new ArrayList();

        // A non-empty filter argument narrows the query to that single type; either list then goes
        // through getExceptionType.
        if (!filter.isEmpty()) {
            filterTypes = new ArrayList<>(Arrays.asList(filter));
        } else {
            filterTypes = ManagementAcademic.getAllManagementAcademicTypeList();
        }

        filterTypes = ManagementAcademic.getExceptionType(filterTypes);

        recyclerView = (RecyclerView) root.findViewById(R.id.rv_coordination_publication);
        FloatingActionButton fab = (FloatingActionButton) root.findViewById(R.id.fb_coordination_filter);

        fab.setVisibility(showBtnFilter ? View.VISIBLE : View.GONE);

        adapter = new PublicationAdapter(3, 0, this, "");
        LinearLayoutManager llm;
        llm = new LinearLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);

        refreshLayout = (SwipyRefreshLayout) root.findViewById(R.id.sp_coordination_refresh);
        refreshLayout.setOnRefreshListener(new PublicationRefreshListener(this));

        // RecyclerView onScrollListener
        recyclerView.addOnScrollListener(new ScrollListener(this, 1));

        fab.setOnClickListener(new ViewClickHandler(this, 7));


        adapter.clearItems();

        // Paging starts at 1; currentPage stays 0 here.
        loadPublications(1, null);

        // Every load-state change reaches PublicationRefreshListener.accept, which dismisses the
        // dialog on 0.
        Observable<Integer> loading = (CounterObservable) presenter.events;
        PublicationRefreshListener listener = new PublicationRefreshListener(this);
        io.reactivex.rxjava3.functions.Consumer<Throwable> cb = Functions.ON_ERROR_MISSING;

        loading.subscribe(listener, cb);

        return root;
    }

    /**
     * Adds pub to items only if it passes the child map and the unread-only rule. With a non-empty
     * map, the first entry that is true and whose key is in codPer decides. The map's values must
     * be Boolean or the cast throws.
     */
    public static void applyChildFilter(PublicationsFragment fragment, PublicationManagementAcademic pub, SimpleDateFormat sdf) {
        if (fragment.filterMap.size() != 0) {
            Iterator iterator = fragment.filterMap.entrySet().iterator();
            boolean matched = false;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (!(Boolean) entry.getValue() || !containsCode((String) entry.getKey(), pub.getCodPer())) {
                    continue;
                }
                if (fragment.newPubOnly) {
                    // In unread-only mode, publications with isLei() true are skipped.
                    if (!pub.isLei()) {
                        fragment.filterPublication(pub, sdf);
                    }
                } else {
                    fragment.filterPublication(pub, sdf);
                }
                matched = true;
                break;
            }
            // Publications addressed to the user are shown when no selected child matched
            if (fragment.includeAll && !matched && containsCode(fragment.session.getUser(), pub.getCodPer())) {
                if (fragment.newPubOnly) {
                    if (!pub.isLei()) {
                        fragment.filterPublication(pub, sdf);
                    }
                    return;
                }
                fragment.filterPublication(pub, sdf);
            }
            return;
        }
        // With no children selected, includeAll matters only in unread-only mode, where it also
        // requires the user's own code in codPer.
        if (fragment.newPubOnly) {
            if (!pub.isLei()) {
                if (fragment.includeAll) {
                    if (containsCode(fragment.session.getUser(), pub.getCodPer())) {
                        fragment.filterPublication(pub, sdf);
                    }
                } else {
                    fragment.filterPublication(pub, sdf);
                }
            }
        } else {
            fragment.filterPublication(pub, sdf);
        }
    }

    /**
     * Exact, case-sensitive match of code against the comma-separated, trimmed entries of codPer.
     * For example, "A1, B2" matches "B2" but not "b2" or "A". A null codPer throws.
     */
    public static boolean containsCode(String code, String codPer) {
        boolean result = false;
        String[] parts = codPer.split(",");
        for (String part : parts) {
            if (part.trim().equals(code)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Clears items first. For filter "_AUTORIZACIONES", in any case, it returns without sending a
     * request or updating the presenter.
     */
    public final void loadPublications(int page, PublicationsPageListener pr) {
        items.clear();
        if (!filter.equalsIgnoreCase("_AUTORIZACIONES")) {
            presenter.update(1);
            ListBinder binder = new ListBinder(27, this, pr, false);
            // childId, when set, replaces the user's people id as the subject of the query.
            JsonObjectRequest request = ApiRequests.requestPublicationsPage(binder, page, dateFormat.format(dateStart), dateFormat.format(dateEnd), session.getSchoolUrl2(), childId == null ? session.getPeopleId() : childId, AppHelper.buildEventTypeFilter(filterTypes), newPubOnly, session.getSchoolUrl(), session.getPeopleId(), session.getSchoolYear(), session.getToken(), "");
            CallbackHandler.getInstance(getContext()).addRequest(request);
        }
    }

    /**
     * Page 1 is always requested when currentPage is 0. Otherwise it stops past totalPages: with
     * currentPage 3 and totalPages 3 the dialog is dismissed and nothing is sent.
     */
    public final void loadNextPage() {
        int nextPage = currentPage + 1;

        if (nextPage > totalPages && currentPage != 0) {
            progressDialog.dismiss();
            return;
        }
        loadPublications(nextPage, new ActionRouter(this, 15));
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {

        MenuItem searchItem = menu.getItem(0);
    }

    /**
     * Family and student roles see everything that reached here. Other roles filter on authorship
     * (codAdm) and addressing (codPer); a publication is added at most once, because in the else
     * branch author and recipient cannot both hold.
     */
    public final void filterPublication(PublicationManagementAcademic managementAcademic, SimpleDateFormat dateFormat) {
        if (session.getRole().equals("_FAMILIA") || session.getRole().equals("_ALUMNO")) {
            openPublication(managementAcademic, dateFormat);
        } else {
            if (managementAcademic.getCodAdm().equals(session.getUser()) && containsCode(session.getUser(), managementAcademic.getCodPer())) {
                if (includeSent) {
                    openPublication(managementAcademic, dateFormat);
                } else if (includeReceived) {
                    openPublication(managementAcademic, dateFormat);
                }
            } else {
                if (includeSent && managementAcademic.getCodAdm().equals(session.getUser())) {
                    openPublication(managementAcademic, dateFormat);
                }
                if (includeReceived && containsCode(session.getUser(), managementAcademic.getCodPer())) {
                    openPublication(managementAcademic, dateFormat);
                }
            }
        }
    }

    /**
     * The order of adds matters: for a task with pubEndShow set, the type-2 entry goes in before
     * the type-1 entry.
     */
    public final void openPublication(PublicationManagementAcademic pub, SimpleDateFormat sdf) {
        if (pub.getTipGes().equals("_TAREA")) {
            if (pubEndShow) {
                UrlBuilder.addPublicationItem(2, pub, sdf, items);
            }
            UrlBuilder.addPublicationItem(1, pub, sdf, items);
        } else if (pub.getTipGes().equals("_CLASE_VIRTUAL")) {
            UrlBuilder.addPublicationItem(1, pub, sdf, items);
        } else {
            UrlBuilder.addPublicationItem(0, pub, sdf, items);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 101: in unread-only mode, a row marked seen is removed by position (0 if the
        // extra is missing); otherwise it is marked read by id and stays.
        if (requestCode == 101) {
            if (data != null) {
                boolean isMarkSeen = data.getBooleanExtra("seen", false);
                if (isMarkSeen) {
                    int position = data.getIntExtra("positionList", 0);
                    String idGesAca = data.getStringExtra("idGesAca");
                    if (newPubOnly) {
                        PublicationAdapter publicationAdapter = adapter;
                        publicationAdapter.publications.remove(position);
                        publicationAdapter.notifyItemRangeRemoved(position, 1);
                        publicationAdapter.notifyDataSetChanged();
                    } else {
                        adapter.markPublicationRead(idGesAca);
                    }
                }
            }
        } else if (requestCode == 234 && resultCode == Activity.RESULT_OK) {

            if ((data.getStringArrayListExtra("filter")) != null) {
                filterTypes = data.getStringArrayListExtra("filter");
            } else {
                filterTypes = new ArrayList<>();
            }

            newPubOnly = data.getBooleanExtra("isNewPub", false);
            onlyAttached = data.getBooleanExtra("onlyAttached", false);
            pubEndShow = data.getBooleanExtra("pubEndShow", false);

            String childIds = data.getStringExtra("children") != null ? data.getStringExtra("children") : "";

            dateStart = data.getLongExtra("dateStart", AppHelper.getMonthBoundaryMillis(true));
            dateEnd = data.getLongExtra("dateEnd", AppHelper.getMonthBoundaryMillis(false));

            includeSent = data.getBooleanExtra("isPubSend", true);
            includeReceived = data.getBooleanExtra("isPubReceive", true);
            includeAll = data.getBooleanExtra("isPubAll", true);

            Gson ge = new Gson();
            // "children" is JSON mapping child codes to booleans, as applyChildFilter expects.
            filterMap = ge.fromJson(childIds, Map.class);

            progressDialog.show();
            adapter.clearItems();
            // Resetting to 0 makes loadNextPage request page 1 regardless of totalPages.
            currentPage = 0;
            loadNextPage();
        }
    }

    /** The loading dialog (progressDialog) and the publication list (adapter), as the page callback reads them. */
    public ProgressDialog getLoadingDialog() {
        return progressDialog;
    }

    public PublicationAdapter getListAdapter() {
        return adapter;
    }

    /** The host screen's toolbar (the module title goes there). */
    public androidx.appcompat.widget.Toolbar getToolbar() {
        return requireActivity().findViewById(pe.telbevio.R.id.toolbar);
    }
}
