package databinding;

import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** Views of the empty-state list row: the card and its message. */
public class ItemEmptyBinding {
    public CardView cvRoot;
    public TextView tvMessage;

    public ItemEmptyBinding(CardView cvRoot, TextView tvMessage) {
        this.cvRoot = cvRoot;
        this.tvMessage = tvMessage;
    }
}
