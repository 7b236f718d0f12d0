package app.adapters;

import android.widget.RadioButton;
import androidx.cardview.widget.CardView;

/** Views of a selectable option row: the card and its radio button. */
public class RadioItemBinding {
    public CardView root;
    public RadioButton rbItem;

    public RadioItemBinding(CardView root, RadioButton rbItem) {
        this.root = root;
        this.rbItem = rbItem;
    }
}
