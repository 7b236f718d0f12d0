package app.course.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;
import recycler.BaseViewHolder;

/**
 * A course row with picture, course name, section and count of active tasks (layout course_info);
 * its card opens the course.
 */
public final class ClickListener extends BaseViewHolder {
    public CircleImageView imageView;
    public TextView subtitleView;
    public TextView titleView;
    public TextView tasksView;
    public CardView cardView;

    public ClickListener(View itemView) {
        super(itemView);
    }
}
