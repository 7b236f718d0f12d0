/*
 * Holds a label and a card for one recycler row. The constructor sets neither field, so both start
 * null.
 */
package app.attendance.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

public final class CardViewHolder extends BaseViewHolder {

    public TextView label;
    public CardView card;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
