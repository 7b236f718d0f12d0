/*
 * Holds four views of an attention row that the caller passes in; nothing is looked up here.
 */
package databinding;

import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** Views of an attention/incident row. */
public class ItemAttentionBinding {
    public CardView cvItem;
    public TextView tvAttendedBy;
    public TextView tvDetail;
    public TextView tvExtra;

    /**
     * The three TextView parameters can be swapped without a compile error, so their order must
     * match.
     */
    public ItemAttentionBinding(CardView cvItem, TextView tvAttendedBy, TextView tvDetail, TextView tvExtra) {
        this.cvItem = cvItem;
        this.tvAttendedBy = tvAttendedBy;
        this.tvDetail = tvDetail;
        this.tvExtra = tvExtra;
    }
}
