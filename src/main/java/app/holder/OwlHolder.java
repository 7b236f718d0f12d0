package app.holder;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Views of the behaviour screen of a child (kind 16): the records list (first), the next (second)
 * and previous (third) period cards and the period label (fourth).
 */
public final class OwlHolder {
    public final int kind;
    public final NestedScrollView root;
    public final ShimmerRecyclerView first;
    /** Same view as first. */
    public final ShimmerRecyclerView recyclerView;
    public final CardView second;
    public final CardView third;
    public final TextView fourth;

    public OwlHolder(NestedScrollView root, ShimmerRecyclerView first, CardView second, CardView third,
                     TextView fourth, int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.recyclerView = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
