/*
 * Handles the reply to a menu request for a family-attention screen. On success it scans the
 * returned menu items for the code "FAM020" to set the fragment's showTriage flag. It then either
 * queues a children-list request or loads attentions, depending on the type string, and dismisses
 * the progress dialog. Errors dismiss the dialog and show the message in a snackbar; an
 * unauthorized reply dismisses it and logs out. All state it reads or changes lives on the
 * fragment passed in.
 */
package app.dispatch;

import app.ui.DebitsFragment;

import app.network.callbacks.ApiRequests;

import androidx.core.widget.NestedScrollView;

import com.todkars.shimmer.ShimmerRecyclerView;

import app.dispatch3.ListDataSource;
import app.util3.AppHelpers;
import app.core3.CallbackHandler;
import com.android.volley.toolbox.JsonObjectRequest;
import pe.telbevio.modules.http.request.extra.MenuItem2;
import pe.telbevio.modules.http.request.extra.MenuResponse;
import callbacks.ResultCallback;

import java.util.Iterator;

public final class FamilyLoadCallback implements ResultCallback {
    /**
     * Only the exact value "_CHILDREN" selects the children branch in onSuccess; every other value
     * loads attentions.
     */
    public final String type;
    public final FamilyAttentionFragment fragment;

    public FamilyLoadCallback(FamilyAttentionFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override // app.callbacks.ResultCallback
    public final void onSuccess(Object responseObject) {
        // The cast assumes the reply is a MenuResponse; any other type throws ClassCastException
        // before any flag or dialog is touched.
        Iterator it = ((MenuResponse) responseObject).getResults().iterator();
        while (it.hasNext()) {
            // The loop stops at the first matching item, and showTriage is only ever set to true
            // here, never back to false.
            if (((MenuItem2) it.next()).getCodMenMov().equals("FAM020")) {
                fragment.showTriage = true;
                break;
            }
        }
        if (type.equals("_CHILDREN")) {
            ShimmerRecyclerView childrenRecycler = fragment.binding.childrenRecycler;
            // The check keeps an already running shimmer from being restarted.
            if (!childrenRecycler.isShimmerShowing()) {
                childrenRecycler.showShimmer();
            }
            // The school URL, school year id, person id and token are all read from the fragment's
            // activity.
            JsonObjectRequest request = ListDataSource.createRequest(new DebitsFragment(fragment, 11), AppHelpers.getUrlSchool(fragment.activity), AppHelpers.getIdSchoolYear(fragment.activity), AppHelpers.getIdPeople(fragment.activity), AppHelpers.getToken(fragment.activity));
            // The request is only queued here, so the dismiss below runs before the children data
            // arrives.
            CallbackHandler.getInstance(fragment.requireActivity()).addRequest(request);
        } else {
            FamilyAttentionFragment.loadAttentions(fragment);
        }
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override // app.callbacks.ResultCallback
    public final void onError(Throwable error) {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        NestedScrollView root = fragment.binding.root;
        // The snackbar is attached to the binding's root scroll view and shows the throwable's own
        // message.
        fragment.showWhiteSnackbar(root, error.getMessage());
    }

    @Override // app.callbacks.ResultCallback
    public final void onUnauthorized() {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        // The dialog is dismissed before logout, so it does not stay on screen once the session
        // ends.
        ApiRequests.logout(fragment.requireActivity());
    }
}
