/*
 * Holds the views of one list item; the constructor binds none of them, so every field stays null
 * until other code assigns it.
 */
package app.calendar3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {
    public TextView dateView;
    public TextView noteView;
    public CardView cardView;
    public ImageView badgeView;
    public TextView valueView;
    public ImageView iconView;
    public TextView labelView;

    public ItemViewHolder(View view) {
        super(view);
    }
}
