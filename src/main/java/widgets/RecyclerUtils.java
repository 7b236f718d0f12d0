package widgets;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.todkars.shimmer.ShimmerRecyclerView;

/** List setup shared by the health screens. */
public final class RecyclerUtils {

    private RecyclerUtils() {
    }

    /** Gives the list a vertical layout manager; its placeholder rows are shown separately. */
    public static void setup(ShimmerRecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
    }
}
