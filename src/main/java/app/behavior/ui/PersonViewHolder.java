/*
 * Holds the circular photo, name text and card of one person row, found once from the row view
 * when the holder is created so binding code can reuse them.
 */
package app.behavior.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

import pe.telbevio.R;

import recycler.BaseViewHolder;

public final class PersonViewHolder extends BaseViewHolder {

    public final CircleImageView photo;
    public final TextView nameText;
    public final CardView cardView;

    public PersonViewHolder(View rowView) {
        super(rowView);
        photo = (CircleImageView) rowView.findViewById(R.id.image);
        nameText = (TextView) rowView.findViewById(R.id.full_name);
        cardView = (CardView) rowView.findViewById(R.id.question_card_view);
    }

}
