package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Views of the tutor comments screen of a child: previous / next period cards, info text, the
 * comments list, the period label and its row.
 */
public final class CommentsBinding {
    public final NestedScrollView root;
    public final CardView nextCard;
    public final CardView previousCard;
    public final TextView infoText;
    public final ShimmerRecyclerView commentsList;
    public final TextView periodText;
    public final LinearLayout periodLayout;

    public CommentsBinding(NestedScrollView root, CardView nextCard, CardView previousCard, TextView infoText,
                           ShimmerRecyclerView commentsList, TextView periodText, LinearLayout periodLayout) {
        this.root = root;
        this.nextCard = nextCard;
        this.previousCard = previousCard;
        this.infoText = infoText;
        this.commentsList = commentsList;
        this.periodText = periodText;
        this.periodLayout = periodLayout;
    }
}
