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
}
