package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import pe.telbevio.R;
import recycler.BaseViewHolder;

/**
 * A task row of a course's publication list (layout recipient_tarea_center_programation): course,
 * title, delivery date, and icons for "graded" and for the answer's state.
 */
public final class RecipientHolder extends BaseViewHolder {
    public final CardView cardView;
    public final TextView courseView;
    public final TextView titleView;
    public final TextView dateView;
    public final ImageView gradedIcon;
    public final ImageView statusIcon;

    public RecipientHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.recipient_task_card);
        courseView = itemView.findViewById(R.id.recipient_task_course);
        titleView = itemView.findViewById(R.id.recipient_task_title);
        dateView = itemView.findViewById(R.id.recipient_task_date);
        gradedIcon = itemView.findViewById(R.id.recipient_task_graded);
        statusIcon = itemView.findViewById(R.id.recipient_task_status);
    }
}
