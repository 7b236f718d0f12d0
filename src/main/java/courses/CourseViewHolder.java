package courses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

/**
 * One card of the student's course grid: teacher photo, course name, teacher, period label,
 * unread count with its badge, and the open button.
 */
public final class CourseViewHolder extends BaseViewHolder {
    public final ImageView avatar;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView cardPrevious;
    public final TextView thirdText;
    public final View cardNext;
    public final View fourthText;

    public CourseViewHolder(View view) {
        super(view);
        avatar = view.findViewById(2131362869);
        firstText = view.findViewById(2131363628);
        secondText = view.findViewById(2131363250);
        cardPrevious = view.findViewById(2131362364);
        thirdText = view.findViewById(2131362388);
        cardNext = view.findViewById(2131361943);
        fourthText = view.findViewById(2131362173);
    }
}
