/*
 * Holds the views of a header card, a CardView root with title, subtitle, date, time, price and
 * count text plus an icon, and exposes the root under two field names.
 */
package app.ui3;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class HeaderCardBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconView;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView priceText;
    public final TextView countText;

    public final CardView rootView;
    /** The card itself: the same view as rootView. */
    public final CardView cardView;

    /**
     * The two constructors fill identical fields; the single ImageView parameter is sixth here and
     * fourth in the other, which is what tells them apart at compile time.
     */
    public HeaderCardBinding(CardView rootView, TextView titleText, TextView subtitleText, TextView dateText, TextView timeText, ImageView iconView, TextView priceText, TextView countText) {
        this.rootView = rootView;
        this.cardView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.iconView = iconView;
        this.priceText = priceText;
        this.countText = countText;
    }

    /**
     * Gives the same result as the other constructor; swapping two of the TextView arguments would
     * still compile and put values in the wrong views.
     */
    public HeaderCardBinding(CardView rootView, TextView titleText, TextView subtitleText, ImageView iconView, TextView dateText, TextView timeText, TextView priceText, TextView countText) {
        this.rootView = rootView;
        this.cardView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.dateText = dateText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.countText = countText;
    }
}
