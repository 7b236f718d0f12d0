package records;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the vaccine list. */
public class VaccineEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public VaccineEmptyHolder(View root) {
        super(root);
    }
}
