package grades;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the period list. */
public class PeriodEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public PeriodEmptyHolder(View root) {
        super(root);
    }
}
