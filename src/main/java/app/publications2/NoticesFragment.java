/*
 * Shows notice publications in a vertical list, with a horizontal row of tag filters above it.
 * onCreateView binds the layout, builds both lists, shows a progress dialog, loads the module
 * title for the user's role and sends the tag-list request. It also subscribes a
 * PublicationCallback to the LoadState's counter observable, so the dialog closes when the
 * observed state reaches 0. loadNotices fetches one page of "_NOTICIA" publications between two
 * month-boundary timestamps, filtered by childId and newPubOnly. onActivityResult updates a row
 * once its detail screen reports it as seen.
 */
package app.publications2;

import app.network.callbacks.LabelListCallback;
import app.network.callbacks.ApiRequests;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import app.callback2.Scheduler2;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.bindings.ActivityRef;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.publications.SearchActivity;

import callbacks.ResultCallback;

import app.util.ActionHandler;

import app.adapter3.RequestCallback;

import adapters3.AssistanceActivityBinding;

import state.LoadState;

import app.helper.AppHelper;

import views.ViewFinder;

import app.database.AcademicConstants;

import urls.UrlBuilder;

import app.core3.BaseActivity;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;

import app.visitor.listeners.MultiTypeAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.android.volley.toolbox.JsonObjectRequest;

import app.scroll.ScrollListener;

import observables.CounterObservable;

import io.reactivex.rxjava3.internal.functions.Functions;

import app.rx.CallbackObserver;

public class NoticesFragment extends BaseDialogFragment {
    public ProgressDialog progressDialog;
    public boolean loadOnStart;
    public PublicationAdapter adapter;
    public UserPreferences session;
    public ArrayList items;
    /**
     * Read from the "newPub" argument. It is sent with every page request and decides whether a
     * seen publication is removed or only marked read.
     */
    public boolean newPubOnly;

    public int currentPage;
    public int totalPages;

    public MultiTypeAdapter tagAdapter;
    public ArrayList tags;

    /**
     * Empty until a tag is chosen; PublicationCallback kind 2 stores the chosen label here before
     * reloading page 1.
     */
    public String childId;
    /**
     * Its events are subscribed at the end of onCreateView, and loadNotices moves it to state 1,
     * so it must exist before either runs.
     */
    public LoadState presenter;
    public ActivityRef binding;

    public NoticesFragment(){
        loadOnStart = true;
        newPubOnly = false;
        currentPage = 0;
        totalPages = 0;
        childId = "";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_activity, container, false);

        int id;
        // Each required view is found in turn. If one is missing, the chain stops, keeps the
        // numeric id of the failed lookup, and falls through to the NullPointerException at the
        // end, which names that resource.
        Object object = ViewFinder.findChildViewById(view, R.id.rv_activity_filter);
        if (object != null) {
            RecyclerView recyclerView = (RecyclerView) object;
            if ((object = ViewFinder.findChildViewById(view, R.id.rv_coordination_publication)) != null) {
                RecyclerView recyclerView2 = (RecyclerView) object;
                if ((object = ViewFinder.findChildViewById(view, R.id.sp_coordination_refresh)) != null) {
                    SwipyRefreshLayout swipyRefreshLayout = (SwipyRefreshLayout) object;
                    // Later casts read binding.first as the tag list, binding.second as the
                    // publication list and binding.third as the refresh layout.
                    this.binding = new ActivityRef((RelativeLayout) view, recyclerView, recyclerView2, swipyRefreshLayout, 25);
                    this.tags = new ArrayList();
                    TextView txtTitleToolbar = requireActivity().findViewById(R.id.toolbar_title);
                    presenter = new LoadState((byte) 0, 14);
                    // Kind 2 makes a tag selection set childId, clear the adapter, block touches
                    // and reload page 1.
                    MultiTypeAdapter adapter = new MultiTypeAdapter(new PublicationCallback(this, 2), this.tags, 21);
                    this.tagAdapter = adapter;
                    RecyclerView recyclerView3 = (RecyclerView) this.binding.first;
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the tags scroll
                    // sideways.
                    recyclerView3.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
                    recyclerView3.setAdapter(this.tagAdapter);
                    this.setHasOptionsMenu(true);
                    // Shown before any request is sent; only an observed load state of 0 dismisses
                    // it.
                    this.progressDialog = AppHelper.createProgressDialog(this.activity);
                    progressDialog.show();
                    session = new UserPreferences(this.activity);

                    SiaNetActivity.backPressCount = 4;

                    String permission = "";
                    // Maps the role to a permission code for the title lookup. Any role other than
                    // the three named cases gets "ADM006", whatever the position of default.
                    // getRole must not return null, since a String switch throws
                    // NullPointerException on null.
                    switch (session.getRole()) {
                        case "_PROFESOR":
                            permission = "PRO008";
                            break;
                        case "_ALUMNO":
                            permission = "ALU008";
                            break;
                        default:
                            permission = "ADM006";
                            break;
                        case "_FAMILIA":
                            permission = "FAM007";
                            break;
                    }

                    ArrayList constants = AcademicConstants.list;
                    RelativeLayout binRelat = (RelativeLayout) this.binding.root;
                    ViewFinder.loadModuleTitle(binRelat.getContext(), session.getDescription(), permission, new AssistanceActivityBinding(27, this, txtTitleToolbar, false));

                    String subTitle = "";

                    // Arguments are optional. Without them newPubOnly stays false and the subtitle
                    // stays empty, so the subtitle view is hidden.
                    if (this.getArguments() != null) {
                        newPubOnly = getArguments().getBoolean("newPub", false);
                        boolean showNews = this.getArguments().getBoolean("_news_", false);
                        subTitle = getArguments().getString("subTitle", "");
                    }

                    TextView txtSubTitle = requireActivity().findViewById(R.id.toolbar_subtitle);

                    if (!subTitle.isEmpty()) {
                        txtSubTitle.setText(subTitle);
                        txtSubTitle.setVisibility(View.VISIBLE);
                    } else {
                        txtSubTitle.setVisibility(View.GONE);
                    }

                    this.items = new ArrayList();

                    this.adapter = new PublicationAdapter(3, 0, this, "");

                    RecyclerView ref = (RecyclerView) this.binding.second;
                    // Orientation 1 is LinearLayoutManager.VERTICAL.
                    ref.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));

                    RecyclerView adp = (RecyclerView) this.binding.second;
                    adp.setAdapter(this.adapter);

                    SwipyRefreshLayout spr = (SwipyRefreshLayout) this.binding.third;
                    // Kind 0's onRefresh only stops the spinner; pulling the list does not reload
                    // anything.
                    spr.setOnRefreshListener(new PublicationCallback(this, 0));

                    RecyclerView rcv = (RecyclerView) this.binding.second;
                    rcv.addOnScrollListener(new ScrollListener(this, 2));

                    // Receives the tag-list response. The same LabelListCallback type wraps it as
                    // both the success and the error listener below.
                    RequestCallback tagsCallback = new RequestCallback(this, 4);
                    BaseActivity baseActivity = activity;
                    UserPreferences tagSession = new UserPreferences(baseActivity);
                    String url = UrlBuilder.buildUrl(tagSession, new StringBuilder(), "/Gestion/GestionAcademicaMobile/ListarEtiquetas");
                    JSONObject body = new JSONObject();
                    try {
                        body.put("IdCicLec", tagSession.getSchoolYear());
                        body.put("IdPerLog", tagSession.getPeopleId());
                        body.put("TK", tagSession.getToken());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("getEtiqueta", url);
                    Request tagsRequest = new JsonObjectRequest(url, body, new LabelListCallback(tagsCallback), new LabelListCallback(tagsCallback));
                    // Volley retry settings: a 30000 ms timeout and up to 3 retries. The backoff
                    // multiplier is 0, so each retry's timeout stays 30000 + 30000 × 0 = 30000 ms
                    // instead of growing.
                    tagsRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 0.0F));
                    CallbackHandler.getInstance(getContext()).addRequest(tagsRequest);

                    Observable<Integer> loading = (CounterObservable) presenter.events;
                    PublicationCallback listener = new PublicationCallback(this, 1);
                    // Errors from the load-state stream are not handled here; ON_ERROR_MISSING
                    // passes them to RxJavaPlugins' global error handler.
                    io.reactivex.rxjava3.functions.Consumer<Throwable> cb = Functions.ON_ERROR_MISSING;

                    loading.subscribe(listener, cb);

                    return (RelativeLayout) this.binding.root;
                }
                id = 2131363728;
            } else {
                id =  2131363687;
            }
        } else {
            id = 2131362675;
        }

        // Reached only when one of the three required views is missing; id holds the lookup that
        // failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {

        MenuItem searchItem = menu.getItem(0);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens search with request code 345. The method returns true for every item, so this
        // fragment consumes every menu selection, not only search.
        if (id == R.id.action_search) {
            Intent intentSearch = new Intent(getActivity(), SearchActivity.class);
            startActivityForResult(intentSearch, 345, null);
        }

        return true;
    }

    /**
     * Requires onCreateView to have run first, since items, presenter, progressDialog and session
     * are all set there. cb is handed to the ActionHandler that becomes the request's handler.
     */
    public final void loadNotices(int page, ResultCallback cb) {

        this.items.clear();

        // Sets the observed load state to 1. accept dismisses the dialog only on 0, so the dialog
        // stays up while this page loads.
        presenter.update(1);

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        ActionHandler pr = new ActionHandler(28, this, cb);

        // Both bounds use the same pattern and Locale.US, so digits and separators do not depend
        // on the device locale.
        Date dateStart = new Date(AppHelper.getMonthBoundaryMillis(true));
        Locale enUS = Locale.US;
        String ds1 = AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", dateStart, enUS);

        String ds2 = AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", new Date(AppHelper.getMonthBoundaryMillis(false)), enUS);

        // The category is fixed to "_NOTICIA" and the people id is passed twice; childId comes
        // last and is empty when no tag is chosen.
        JsonObjectRequest request = ApiRequests.requestPublicationsPage(pr, page, ds1, ds2, session.getSchoolUrl2(),
                session.getPeopleId(), "_NOTICIA", newPubOnly, session.getSchoolUrl(), session.getPeopleId(), session.getSchoolYear(), session.getToken(), childId);

        CallbackHandler.getInstance(getContext()).addRequest(request);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 101 are handled, and only when the returned extras set
        // "seen" to true.
        if (requestCode == 101) {
            if (data != null) {
                boolean isMarkSeen = data.getBooleanExtra("seen", false);
                if (isMarkSeen) {
                    // Defaults to 0 when the extra is absent. The remove below needs a position
                    // inside the adapter's current list, or it throws.
                    int position = data.getIntExtra("positionList", 0);
                    String idGesAca = data.getStringExtra("idGesAca");
                    // In new-only mode a seen publication no longer fits the list, so its row is
                    // removed. Otherwise it stays and is marked read by its idGesAca.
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
        }
    }
}
