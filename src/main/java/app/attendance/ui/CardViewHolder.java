package app.attendance.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import z2.h0_2;

/**
 * The constructor leaves label and card unset, so both start null.
 */
public final class CardViewHolder extends h0_2 {

    public TextView label;
    public CardView card;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
