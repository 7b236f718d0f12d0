package lists;

import androidx.cardview.widget.CardView;

import android.widget.TextView;

import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Views of a student row that lists the student's comments (kind 20): the card, the student's
 * name and the comment list.
 */
public final class CalendarBinding {
    public final CardView card;
    public final ShimmerRecyclerView commentList;
    public final TextView nameText;
    public final int kind;

    public CalendarBinding(CardView card, ShimmerRecyclerView commentList, TextView nameText, int kind) {
        this.card = card;
        this.commentList = commentList;
        this.nameText = nameText;
        this.kind = kind;
    }
}
