/*
 * A debit list row holder with six public view slots; its constructor only passes the view to
 * BaseViewHolder and assigns none of them, so they stay null until set elsewhere.
 */
package debit.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

public final class DebitViewHolder extends BaseViewHolder {
    public TextView yearLabel;
    public TextView statusLabel;
    public TextView dueDate;
    public TextView amount;
    public CardView container;
    public TextView concept;

    public DebitViewHolder(View view) {
        super(view);
    }
}
