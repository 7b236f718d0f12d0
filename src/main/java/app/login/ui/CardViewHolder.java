/*
 * Row holder exposing card and title views, which callers assign after construction.
 */
package app.login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

public final class CardViewHolder extends BaseViewHolder {
    public CardView card;
    public TextView title;

    public CardViewHolder(View view) {
        super(view);
    }

}
