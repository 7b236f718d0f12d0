/*
 * Holds the views of one section row so a RecyclerView adapter can reach them without new lookups
 * on each bind.
 */
package app.ui.assistance;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.todkars.shimmer.ShimmerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cachapa.expandablelayout.ExpandableLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;

    public final TextView subtitleText;

    public final CardView cardView;

    public final ExpandableLayout expandableLayout;

    public final TextView dateText;

    public final TextView countText;

    public final ShimmerRecyclerView shimmerList;

    public final CircleImageView avatarImage;

    /**
     * Looks up each of the eight views once in root by resource id. findViewById returns null for
     * an id absent from the inflated row, so the row layout needs all eight for every field to be
     * usable.
     */
    public SectionViewHolder(View root) {
        super(root);

        this.titleText =
                root.findViewById(2131363250);

        this.subtitleText =
                root.findViewById(2131363692);

        this.cardView =
                root.findViewById(2131362173);

        this.expandableLayout =
                root.findViewById(2131362624);

        this.dateText =
                root.findViewById(2131363936);

        this.countText =
                root.findViewById(2131362332);

        this.shimmerList =
                root.findViewById(2131363081);

        this.avatarImage =
                root.findViewById(2131364219);
    }
}
