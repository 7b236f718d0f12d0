/*
 * Holds the nine views of one row in public fields that the constructor fills in parameter order.
 * The fields are not final, so any code holding the object can swap a view later, and nothing here
 * checks for null.
 */
package chat;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/**
 * The view holder of a health record row.
 */
public class ChatItemBinding {

    public CardView root;
    public TextView categoryText;
    public ImageView iconImage;
    public ImageView statusImage;
    public TextView codeNameText;
    public TextView titleText;
    public TextView visibilityText;
    public TextView dayText;
    public TextView monthText;

    /** The views of RecordAdapter. */
    public ChatItemBinding(CardView root, TextView categoryText, ImageView iconImage, ImageView statusImage, TextView codeNameText, TextView titleText, TextView visibilityText, TextView dayText, TextView monthText) {
        // Each argument is stored as given, with no copy or check.
        this.root = root;
        this.categoryText = categoryText;
        this.iconImage = iconImage;
        this.statusImage = statusImage;
        this.codeNameText = codeNameText;
        this.titleText = titleText;
        this.visibilityText = visibilityText;
        this.dayText = dayText;
        this.monthText = monthText;
    }

}
