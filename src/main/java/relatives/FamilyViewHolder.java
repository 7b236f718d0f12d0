/*
 * Holds the views of a family card row; the fields start null and are filled by whoever builds the
 * holder.
 */
package relatives;

import android.view.View;
import recycler.BaseViewHolder;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import de.hdodenhof.circleimageview.CircleImageView;

/** Row holder of a family member card with its favourite mark. */
public class FamilyViewHolder extends BaseViewHolder {
    public CardView cvFamily;
    public RelativeLayout rlBackground;
    public CircleImageView ivFavorite;
    public CircleImageView ivPhoto;
    public TextView tvFamName;

    /**
     * Only passes the root to BaseViewHolder; it does not look up the card's views.
     */
    public FamilyViewHolder(View root) {
        super(root);
    }
}
