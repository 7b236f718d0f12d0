/*
 * Holds the seven views of a workshop group row, each stored exactly as passed to the constructor;
 * AdapterClickListener reads cvSelect and ivSelect from here when a group's selection changes.
 */
package workshopviews;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** Views of a workshop group row. */
public class ItemWorkshopGroupBinding {
    public CardView cvWorkshopGroup;
    public TextView tvGroupTitle;
    public ImageView ivSelect;
    public TextView tvWorkshopCost;
    public TextView tvWorkshopDays;
    public TextView tvWorkshopVacant;
    public CardView cvSelect;

    /**
     * Views are stored in parameter order without null checks, so the caller must pass each view
     * in its matching place.
     */
    public ItemWorkshopGroupBinding(CardView cvWorkshopGroup, TextView tvGroupTitle, ImageView ivSelect, TextView tvWorkshopCost, TextView tvWorkshopDays, TextView tvWorkshopVacant, CardView cvSelect) {
        this.cvWorkshopGroup = cvWorkshopGroup;
        this.tvGroupTitle = tvGroupTitle;
        this.ivSelect = ivSelect;
        this.tvWorkshopCost = tvWorkshopCost;
        this.tvWorkshopDays = tvWorkshopDays;
        this.tvWorkshopVacant = tvWorkshopVacant;
        this.cvSelect = cvSelect;
    }
}
