/*
 * View holder for a titled card section whose views are looked up once when it is built.
 */
package app.calendar3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

public final class SectionHolder extends BaseViewHolder {
    public final CardView cardView;
    public final LinearLayout contentParent;
    public final TextView titleText;
    /** The same LinearLayout, under the name the download list binds its background on. */
    public final LinearLayout container;

    public SectionHolder(View view) {
        super(view);
        this.titleText = (TextView) view.findViewById(2131362157);
        this.cardView = (CardView) view.findViewById(2131362173);
        this.contentParent = (LinearLayout) view.findViewById(2131361941);
        // container holds the same object as contentParent, so changes made through either field
        // affect one layout.
        this.container = this.contentParent;
    }
}
