/*
 * Holds a workshop group row's views; binding is unset by the constructor, so assign it before
 * clicks.
 */
package workshop;

import android.view.View;
import recycler.BaseViewHolder;
import workshopviews.ItemWorkshopGroupBinding;

/** Row holder of a workshop group. */
public class WorkshopGroupHolder extends BaseViewHolder {
    public ItemWorkshopGroupBinding binding;

    public WorkshopGroupHolder(View root) {
        super(root);
    }
}
