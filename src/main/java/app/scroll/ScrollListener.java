package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import app.callback3.DispatchingCallback;
import app.dispatch5.TaggedCallback;
import app.publications2.NoticesFragment;
import app.publications2.PublicationsFragment;

/**
 * Loads the next page of a paged list when it is scrolled to its end. kind 1: the publications list
 * (PublicationsFragment); kind 2: the notices list (NoticesFragment). A page is asked for only while no other
 * page is loading and there are pages left; the callback given with the request re-enables loading.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final Object owner;
    public final int kind;

    public ScrollListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only a downward scroll that reached the bottom of the list asks for more.
        if (dy <= 0 || recyclerView.canScrollVertically(1)) {
            return;
        }
        switch (kind) {
            case 1: {
                PublicationsFragment fragment = (PublicationsFragment) owner;
                if (fragment.isLoadingEnabled && fragment.currentPage < fragment.totalPages) {
                    fragment.isLoadingEnabled = false;
                    fragment.refreshLayout.setRefreshing(true);
                    fragment.loadPublications(fragment.currentPage + 1, new TaggedCallback(this, 15));
                }
                break;
            }
            default: {
                NoticesFragment fragment = (NoticesFragment) owner;
                if (fragment.loadOnStart && fragment.currentPage < fragment.totalPages) {
                    fragment.loadOnStart = false;
                    ((SwipyRefreshLayout) fragment.binding.third).setRefreshing(true);
                    fragment.loadNotices(fragment.currentPage + 1, new DispatchingCallback(this, 5));
                }
                break;
            }
        }
    }
}
