package app.ui3;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * A student row of the manual attendance list (layout item_manual_assistance): the student's name, the
 * attendance type card, the motive card (shown for types that take a motive) and the justification card.
 */
public final class AssistanceItemBinding {
    public final CardView root;
    public final CardView typeBackCard;
    public final CardView typeCard;
    public final CardView motiveCard;
    public final CardView motiveInnerCard;
    public final CardView justifyCard;
    public final TextView nameText;
    public final TextView justifyLabel;
    public final TextView justifyText;
    public final TextView typeText;
    public final TextView motiveText;

    public AssistanceItemBinding(CardView root, CardView typeBackCard, CardView typeCard, CardView motiveCard,
                                 CardView motiveInnerCard, CardView justifyCard, TextView nameText,
                                 TextView justifyLabel, TextView justifyText, TextView typeText, TextView motiveText) {
        this.root = root;
        this.typeBackCard = typeBackCard;
        this.typeCard = typeCard;
        this.motiveCard = motiveCard;
        this.motiveInnerCard = motiveInnerCard;
        this.justifyCard = justifyCard;
        this.nameText = nameText;
        this.justifyLabel = justifyLabel;
        this.justifyText = justifyText;
        this.typeText = typeText;
        this.motiveText = motiveText;
    }
}
