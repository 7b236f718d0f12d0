package sections;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

/**
 * A section card (name + clickable card); the views are set by the adapter after construction.
 */
public final class SectionCardHolder extends BaseViewHolder {
    public TextView title;
    public CardView card;

    public SectionCardHolder(View view) {
        super(view);
    }
}
