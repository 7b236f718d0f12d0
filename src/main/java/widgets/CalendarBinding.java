package widgets;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * The answers part of a task's details: the respond card, the "Respuestas (n/max)" text, the answers list
 * and the message shown when the task takes no answers.
 */
public final class CalendarBinding {
    public final CardView showCalendarCard;
    public final TextView openCalendarText;
    public final ShimmerRecyclerView shimmerList;
    public final ConstraintLayout root;
    public final LinearLayout emptyLayout;
    public final TextView emptyText;

    public CalendarBinding(CardView showCalendarCard, TextView openCalendarText, ShimmerRecyclerView shimmerList,
                           ConstraintLayout root, LinearLayout emptyLayout, TextView emptyText) {
        this.showCalendarCard = showCalendarCard;
        this.openCalendarText = openCalendarText;
        this.shimmerList = shimmerList;
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
    }
}
