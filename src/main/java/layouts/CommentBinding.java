package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * The views of CVTestChildVacHistory (kind 6): root, the add card, the action icon, the list,
 * the school logo, subtitle, title and toolbar.
 */
public final class CommentBinding {
    public final int kind;
    public final View root;
    public final View card;
    public final View actionIcon;
    /** The latest vaccine card's picture (the same view as actionIcon, hidden until a card exists). */
    public final View cardImage;
    public final View recyclerView;
    public final View logoView;
    public final View subtitleText;
    public final View titleText;
    public final View toolbar;

    public CommentBinding(RelativeLayout root, CardView card, ImageView actionIcon, ShimmerRecyclerView recyclerView,
            ImageView logoView, TextView subtitleText, TextView titleText, Toolbar toolbar, int kind) {
        this.kind = kind;
        this.root = root;
        this.card = card;
        this.actionIcon = actionIcon;
        this.cardImage = actionIcon;
        this.recyclerView = recyclerView;
        this.logoView = logoView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
