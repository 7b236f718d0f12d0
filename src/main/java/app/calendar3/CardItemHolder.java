/*
 * View holder for a card row that looks up its icon, title, date, card and stick image views once
 * when it is created. Binding code then sets them through these fields without searching the
 * layout again.
 */
package app.calendar3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

public final class CardItemHolder extends BaseViewHolder {
    public final CardView cardView;
    public final ImageView imageStick;
    public final TextView textDate;
    public final ImageView textIcon;
    public final TextView textTitle;

    public CardItemHolder(View view) {
        super(view);
        this.textIcon = (ImageView) view.findViewById(2131362889);
        this.textTitle = (TextView) view.findViewById(2131363257);
        this.textDate = (TextView) view.findViewById(2131361917);
        this.cardView = (CardView) view.findViewById(2131361989);
        this.imageStick = (ImageView) view.findViewById(2131362906);
    }
}
