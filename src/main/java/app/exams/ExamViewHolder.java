package app.exams;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import pe.telbevio.R;
import recycler.BaseViewHolder;

/** One exam row of a student's course (AcademicAdapter): the card, the exam's title and its time span. */
public final class ExamViewHolder extends BaseViewHolder {
    public final CardView card;
    public final TextView titleView;
    public final TextView dateView;

    public ExamViewHolder(View view) {
        super(view);
        this.card = (CardView) view;
        this.titleView = view.findViewById(R.id.exam_title);
        this.dateView = view.findViewById(R.id.exam_dates);
    }
}
