package workshop;

import android.view.View;
import databinding.ItemWorkshopButtonBinding;
import recycler.BaseViewHolder;

/** Row holder of a workshop form button. */
public class WorkshopItemHolder extends BaseViewHolder {
    public ItemWorkshopButtonBinding binding;

    public WorkshopItemHolder(View root) {
        super(root);
    }
}
