package app.widgets;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * The views of the personnel list with a search box (ViewVisibilityHolder, kind 27): root, the
 * list (primary) and the search view (secondary).
 */
public final class CalendarBinding {
    public final int kind;
    public final View root;
    public final View primary;
    public final View secondary;
    /** The list under the name the load callback reads (the same view as primary). */
    public final View recyclerView;

    public CalendarBinding(View root, ShimmerRecyclerView list, SearchView search, int kind) {
        this.kind = kind;
        this.root = root;
        this.primary = list;
        this.secondary = search;
        this.recyclerView = list;
    }
}
