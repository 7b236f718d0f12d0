package app.ui3;

import android.widget.LinearLayout;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Holds the three views of a list screen, set once in the constructor and never reassigned.
 */
public final class ListBinding {
    public ListBinding(LinearLayout headerLayout, ShimmerRecyclerView listView, SwipyRefreshLayout swipeLayout) {
        this.headerLayout = headerLayout;
        this.listView = listView;
        this.swipeLayout = swipeLayout;
    }

    public final LinearLayout headerLayout;

    public final ShimmerRecyclerView listView;

    public final SwipyRefreshLayout swipeLayout;

    /* The same views under the names the nursing screens' request callback uses. */
    public ShimmerRecyclerView getRecyclerView() {
        return listView;
    }

    /** The list screen's top view (its header); used for its context. */
    public LinearLayout getRoot() {
        return headerLayout;
    }

    public SwipyRefreshLayout getSwipeRefresh() {
        return swipeLayout;
    }
}
