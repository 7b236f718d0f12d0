package viewholders;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * The views of the COVID tests list (TestListFragment, kind 24): root, the add button, the
 * list of tests and the grid of vaccine cards.
 */
public final class ActivityRef {
    public final int kind;
    public final View root;
    public final View addButton;
    public final View listRecycler;
    public final View gridRecycler;
    /** The same lists under the names the load callback reads: tests = list, cards = grid. */
    public final View testsRecycler;
    public final View cardsRecycler;

    public ActivityRef(View root, FloatingActionButton addButton, ShimmerRecyclerView listRecycler,
            ShimmerRecyclerView gridRecycler, int kind) {
        this.kind = kind;
        this.root = root;
        this.addButton = addButton;
        this.listRecycler = listRecycler;
        this.gridRecycler = gridRecycler;
        this.testsRecycler = listRecycler;
        this.cardsRecycler = gridRecycler;
    }
}
