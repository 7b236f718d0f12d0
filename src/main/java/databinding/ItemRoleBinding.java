/*
 * Holds a row's card and its title view, both passed in by the caller.
 */
package databinding;

import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** Views of a course/role row. */
public class ItemRoleBinding {
    public CardView cvRoot;
    public TextView tvTitle;

    public ItemRoleBinding(CardView cvRoot, TextView tvTitle) {
        this.cvRoot = cvRoot;
        this.tvTitle = tvTitle;
    }
}
