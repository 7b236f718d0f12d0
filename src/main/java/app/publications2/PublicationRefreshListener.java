/*
 * Plays the same role for PublicationsFragment that PublicationCallback plays for NoticesFragment.
 * accept dismisses the fragment's progress dialog when the observed load state is 0. A
 * pull-to-refresh only turns the spinner off and starts no reload.
 */
package app.publications2;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import io.reactivex.rxjava3.functions.Consumer;

public final class PublicationRefreshListener implements SwipyRefreshLayout.OnRefreshListener, Consumer {

    public final PublicationsFragment fragment;

    public PublicationRefreshListener(PublicationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        Integer loadState = (Integer) o;
        PublicationsFragment fragment = this.fragment;
        if (loadState == 0) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection throwable) {
        fragment.refreshLayout.setRefreshing(false);
    }
}
