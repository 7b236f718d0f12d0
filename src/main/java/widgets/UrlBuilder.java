package widgets;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.todkars.shimmer.ShimmerRecyclerView;

/** List setup shared by the health screens. */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    /** Gives the list a vertical layout manager; its placeholder rows are shown separately. */
    public static void configureShimmer(ShimmerRecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
    }
}
