/*
 * Holds a card, an icon, a title and a value view, with two constructors that take them in
 * different orders.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** Views of a row with an icon, a title and a value. */
public class ItemLevelBinding {
    public CardView cvRoot;
    public TextView tvTitle;
    public ImageView ivIcon;
    public TextView tvValue;

    public ItemLevelBinding(CardView cvRoot, TextView tvTitle, ImageView ivIcon, TextView tvValue) {
        this.cvRoot = cvRoot;
        this.tvTitle = tvTitle;
        this.ivIcon = ivIcon;
        this.tvValue = tvValue;
    }

    /**
     * Java picks a constructor by argument types: (card, image, text, text) comes here and (card,
     * text, image, text) goes to the first, and both fill the same fields.
     */
    public ItemLevelBinding(CardView cvRoot, ImageView ivIcon, TextView tvTitle, TextView tvValue) {
        this.cvRoot = cvRoot;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }
}
