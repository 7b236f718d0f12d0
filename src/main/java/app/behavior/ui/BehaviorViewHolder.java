/*
 * Holds the views of one behavior row, found once when the holder is created, so binding code can
 * set their contents without calling findViewById again.
 */
package app.behavior.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import pe.telbevio.R;

import recycler.BaseViewHolder;

public final class BehaviorViewHolder extends BaseViewHolder {

    public final TextView nameText;
    public final CardView cardView;
    public final TextView dateText;
    public final TextView typeText;
    public final TextView pointsText;
    public final TextView descriptionText;

    public BehaviorViewHolder(View rowView) {
        super(rowView);
        // Some views are found by raw numeric ids instead of R constants. These must match ids in
        // the row layout, or the fields end up null.
        nameText = (TextView) rowView.findViewById(2131362419);
        cardView = rowView.findViewById(R.id.su_home);

        CardView backgroundCard = rowView.findViewById(2131361945);

        dateText = (TextView) rowView.findViewById(2131362227);
        typeText = (TextView) rowView.findViewById(R.id.fontTextView33);
        pointsText = (TextView) rowView.findViewById(2131363992);
        descriptionText = (TextView) rowView.findViewById(R.id.descrip);
    }
}
