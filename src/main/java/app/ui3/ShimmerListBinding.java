package app.ui3;

import android.widget.LinearLayout;

import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Holds a LinearLayout root and its ShimmerRecyclerView, both set once.
 */
public final class ShimmerListBinding {
    public final ShimmerRecyclerView shimmerList;

    public final LinearLayout rootLayout;

    public ShimmerListBinding(LinearLayout rootLayout, ShimmerRecyclerView shimmerList) {
        this.rootLayout = rootLayout;
        this.shimmerList = shimmerList;
    }

    /** The list's loading placeholder: hiding it stops the shimmer and shows the rows. */
    public final Loading loadingView = new Loading();

    public final class Loading {
        public void hide() {
            shimmerList.hideShimmer();
        }
    }

    /** The layout's root view (rootLayout). */
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
