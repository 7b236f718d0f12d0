package lists;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.todkars.shimmer.ShimmerRecyclerView;

/** List setup shared by the health screens. */
public final class ShimmerSetup {

    private ShimmerSetup() {
    }

    /** Gives the list a vertical layout manager; its placeholder rows are shown separately. */
    public static void prepare(ShimmerRecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
    }
}
