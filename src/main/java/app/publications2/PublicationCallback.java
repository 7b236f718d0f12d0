/*
 * Serves NoticesFragment as a pull-to-refresh listener, Rx consumer and result callback in one
 * class, with kind choosing what onSuccess does. Kind 2 takes a chosen tag label, stores it as
 * childId, clears the list, blocks touches on the window and loads page 1 with a kind-3 instance.
 * Every other kind lifts that touch block when its result arrives. accept dismisses the progress
 * dialog once the load state is 0.
 */
package app.publications2;

import android.view.WindowManager;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import io.reactivex.rxjava3.functions.Consumer;

import callbacks.ResultCallback;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public final class PublicationCallback implements SwipyRefreshLayout.OnRefreshListener, Consumer, ResultCallback {

    public final int kind;
    public final NoticesFragment owner;

    public PublicationCallback(NoticesFragment fragment, int i) {
        kind = i;
        owner = fragment;
    }

    @Override
    public void accept(Object o1) {
        // Unboxing for the comparison below throws if the stream ever emits null.
        Integer loadState = (Integer) o1;
        NoticesFragment noticeFragment = owner;
        if (loadState == 0) {
            noticeFragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection throwable) {
        SwipyRefreshLayout swipyRefreshLayout = (SwipyRefreshLayout) owner.binding.third;
        // Only stops the spinner; no data is reloaded.
        swipyRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 2: {
                String label = (String) result;
                NoticesFragment offerfe = owner;
                offerfe.childId = label;
                offerfe.adapter.clearItems();
                // The window ignores touches from here until the kind-3 callback passed below
                // reaches onSuccess and clears the flag.
                offerfe.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                offerfe.loadNotices(1, new PublicationCallback(offerfe, 3));
                break;
            }
            default: {
                Boolean isSuccess = (Boolean) result;
                // The result value is not inspected; any onSuccess that is not kind 2 removes the
                // touch block.
                owner.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                break;
            }
        }
    }
}
