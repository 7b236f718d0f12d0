/*
 * Keeps the card and caption text of one workshop form button row exactly as given, so callers can
 * reach both without looking them up.
 */
package databinding;

import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** Views of a workshop form button row. */
public class ItemWorkshopButtonBinding {
    public CardView cdButton;
    public TextView tvTextButton;

    public ItemWorkshopButtonBinding(CardView cdButton, TextView tvTextButton) {
        this.cdButton = cdButton;
        this.tvTextButton = tvTextButton;
    }
}
