package ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Common list setup.
 */
public final class RecyclerHelper {

    private RecyclerHelper() {
    }

    /** A vertical list that lets its parent scroll (nested scrolling off). */
    public static void setUp(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setNestedScrollingEnabled(false);
    }

    /** The same set-up, as the grade entry screen names it. */
    public static void setupRecycler(RecyclerView recyclerView) {
        setUp(recyclerView);
    }
}
