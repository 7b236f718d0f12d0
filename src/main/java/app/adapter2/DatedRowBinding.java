package app.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of a dated list card: a day/month badge, a time slot, a detail line and a subtitle.
 * Used by the COVID test rows (the time slot holds the result icon, an ImageView) and by the
 * citation rows (the time slot holds the hour, a TextView).
 */
public final class DatedRowBinding {

    public final CardView cardView;
    public final TextView dayText;
    /** ImageView on the COVID test card, TextView on the citation card. */
    public final View timeView;
    public final TextView monthText;
    public final TextView detailText;
    public final TextView subtitleText;

    public DatedRowBinding(CardView cardView, TextView dayText, View timeView, TextView monthText,
            TextView detailText, TextView subtitleText) {
        this.cardView = cardView;
        this.dayText = dayText;
        this.timeView = timeView;
        this.monthText = monthText;
        this.detailText = detailText;
        this.subtitleText = subtitleText;
    }
}
