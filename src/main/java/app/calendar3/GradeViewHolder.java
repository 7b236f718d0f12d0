/*
 * Holds the title, subtitle and card of one grade item, each found once in the constructor.
 */
package app.calendar3;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import pe.telbevio.R;
import recycler.BaseViewHolder;

public final class GradeViewHolder extends BaseViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final CardView cardView;
    /** The same two texts, as the grades list writes the course name and its grade. */
    public final TextView nameText;
    public final TextView gradeText;

    public GradeViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.title);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        cardView = (CardView) view.findViewById(R.id.GradeCard);
        // These are aliases, not new views: text set through nameText or gradeText appears in
        // titleView or subtitleView.
        nameText = titleView;
        gradeText = subtitleView;
    }
}
