package app.binders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.todkars.shimmer.ShimmerRecyclerView;
import app.core3.UserPreferences;
import listeners.FileChangeListener;
import pe.telbevio.modules.http.request.config.SchoolHeader;

/**
 * Several things under one name: view holders (a grade list, the workshop list, the authorizations
 * screen: root, data, extra) and handlers made with a kind that serve their call sites (kinds 27,
 * 28 and 13 are module-title callbacks that write into a TextView).
 */
public class ListBinder implements FileChangeListener, app.ui.callbacks.PublicationPageCallbackApi, callbacks.Dismissable {

    /** The call site a handler instance serves (-1 for a view holder). */
    public int kind = -1;
    /** What a handler acts on. */
    public Object target;
    /** A handler's second value. */
    public Object extra;
    public boolean flag;

    public View root;
    public ShimmerRecyclerView recyclerView;
    public Object data;
    /** The controller of FilesPsListCategoryActivity: the screen's context and the user's preferences. */
    public Object context;
    public Object preferences;

    public ListBinder(Context context) {
        this.context = context;
        this.preferences = new UserPreferences(context);
    }

    /** The views of GradeListFragment. */
    public ListBinder(int kind, LinearLayout root, ShimmerRecyclerView recyclerView) {
        this.kind = kind;
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /** A handler for PublicationsFragment. */
    public ListBinder(int kind, Object target, Object extra, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.flag = flag;
    }

    /** Kind 2 (ListFragment's children, target its TaskDispatcher): the loaded rows go to the screen's callback. */
    @Override
    public void onListLoaded(java.util.ArrayList<?> list) {
        ((app.dispatch2.TaskDispatcher) target).onResponse(list, extra);
    }

    /** A handler for ListFragment. */
    public ListBinder(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /** The views of WorkshopShimmerFragment. */
    public ListBinder(int kind, NestedScrollView root, ShimmerRecyclerView recyclerView) {
        this.kind = kind;
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /** The assistance menu's views (MenuFragment, kind 24): the root and the card grid's binding (content). */
    public Object content;

    public ListBinder(int kind, RelativeLayout root, Object content) {
        this.kind = kind;
        this.root = root;
        this.target = root;
        this.extra = content;
        this.content = content;
    }

    /** The views of AuthorizationActivity. */
    public ListBinder(RelativeLayout root, Object data, Object extra) {
        this.root = root;
        this.data = data;
        this.extra = extra;
    }

    /** Kinds 13, 27 and 28: the module's title goes into the TextView (extra). */
    @Override
    public void onResult(Object result, Object second) {
        switch (kind) {
            case 13:
            case 27:
            case 28:
                ((TextView) extra).setText(((SchoolHeader) result).getTit());
                break;
            default:
                throw new IllegalStateException("ListBinder kind " + kind + " is no title callback");
        }
    }

    /** A title that can not be found leaves the view as it is. */
    @Override
    public void onError(Throwable error) {
    }


    /**
     * A page of publications arrived. Kind 7 (a child's authorizations, AuthorizationActivity;
     * extra is the pull-to-refresh handler when the load came from one): its rows are added, the
     * page count kept for the next page, and the loading indicators stop.
     */
    @Override
    public void onPageLoaded(pe.telbevio.tools.constructors.publications.PublicationPage page) {
        switch (kind) {
            case 7: {
                pe.telbevio.profile.family.myChildren.authorization.AuthorizationActivity activity =
                        (pe.telbevio.profile.family.myChildren.authorization.AuthorizationActivity) target;
                java.text.SimpleDateFormat timeFormat = new java.text.SimpleDateFormat("hh:mm a", new java.util.Locale("es"));
                java.util.ArrayList<Object> items = activity.adapter.getItems();
                int start = items.size();
                for (pe.telbevio.tools.constructors.publications.PublicationManagementAcademic publication : page.getPubs()) {
                    items.add(new pe.telbevio.tools.constructors.publications.PublicationsType(0, publication, timeFormat));
                }
                activity.adapter.notifyItemRangeInserted(start, items.size() - start);
                activity.pageOffset = page.getCurrentPage();
                activity.pageLimit = page.getTotalPages();
                finishAuthorizationLoad(activity);
                break;
            }
            case 27: {
                // A page of the publications list (app.publications2.PublicationsFragment; extra is the next-page
                // handler when the page was asked for by scrolling): its rows go through the screen's filters.
                app.publications2.PublicationsFragment fragment = (app.publications2.PublicationsFragment) target;
                java.text.SimpleDateFormat timeFormat = new java.text.SimpleDateFormat("hh:mm a", new java.util.Locale("es"));
                fragment.currentPage = page.getCurrentPage();
                fragment.totalPages = page.getTotalPages();
                for (pe.telbevio.tools.constructors.publications.PublicationManagementAcademic publication : page.getPubs()) {
                    app.publications2.PublicationsFragment.applyChildFilter(fragment, publication, timeFormat);
                }
                // The page's rows (filled by the screen's filters into its items), in order, join the list shown.
                java.util.Collections.sort(fragment.items);
                for (Object row : fragment.items) {
                    fragment.adapter.addPublication((pe.telbevio.tools.constructors.publications.PublicationsType) row);
                }
                finishPublicationsLoad(fragment);
                break;
            }
            default:
                throw new IllegalStateException("ListBinder kind " + kind + " does not handle onPageLoaded");
        }
    }

    /** The page could not be loaded. Kind 7: the indicators stop and the reason is shown. */
    @Override
    public void onError(String message) {
        switch (kind) {
            case 2:
                ((app.dispatch2.TaskDispatcher) target).onError(new Exception(message));
                break;
            case 7: {
                pe.telbevio.profile.family.myChildren.authorization.AuthorizationActivity activity =
                        (pe.telbevio.profile.family.myChildren.authorization.AuthorizationActivity) target;
                finishAuthorizationLoad(activity);
                activity.showSnackbar(activity.binding.root, message);
                break;
            }
            case 27: {
                app.publications2.PublicationsFragment fragment = (app.publications2.PublicationsFragment) target;
                finishPublicationsLoad(fragment);
                if (fragment.getView() != null) {
                    com.google.android.material.snackbar.Snackbar.make(fragment.getView(), message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
                }
                break;
            }
            default:
                throw new IllegalStateException("ListBinder kind " + kind + " does not handle onError");
        }
    }

    /** The session was refused (HTTP 401). Kind 7: the user is signed out. */
    @Override
    public void onUnauthorized() {
        switch (kind) {
            case 2:
                ((app.dispatch2.TaskDispatcher) target).onError(new Exception("Sesión expirada"));
                break;
            case 7: {
                pe.telbevio.profile.family.myChildren.authorization.AuthorizationActivity activity =
                        (pe.telbevio.profile.family.myChildren.authorization.AuthorizationActivity) target;
                finishAuthorizationLoad(activity);
                app.network.callbacks.ApiRequests.logout(activity);
                break;
            }
            case 27: {
                app.publications2.PublicationsFragment fragment = (app.publications2.PublicationsFragment) target;
                finishPublicationsLoad(fragment);
                app.network.callbacks.ApiRequests.logout(fragment.getActivity());
                break;
            }
            default:
                throw new IllegalStateException("ListBinder kind " + kind + " does not handle onUnauthorized");
        }
    }

    /** One pending load of the publications list is done (its dialog closes at none); the next page may load. */
    private void finishPublicationsLoad(app.publications2.PublicationsFragment fragment) {
        fragment.isLoadingEnabled = true;
        fragment.refreshLayout.setRefreshing(false);
        fragment.presenter.update(-1);
        if (extra instanceof app.callbacks.PublicationsPageListener) ((app.callbacks.PublicationsPageListener) extra).setRefreshing(false);
    }

    private void finishAuthorizationLoad(pe.telbevio.profile.family.myChildren.authorization.AuthorizationActivity activity) {
        activity.refreshEnabled = true;
        activity.recyclerView.hideShimmer();
        if (extra != null) {
            activity.swipeRefresh.setRefreshing(false);
        }
    }
}
