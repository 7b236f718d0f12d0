package app.course.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

/**
 * A course row drawn as a coloured card with one title (layout course_with_resume).
 */
public final class CourseHolder extends BaseViewHolder {
    public TextView titleView;
    public CardView cardView;

    public CourseHolder(View itemView) {
        super(itemView);
    }
}
