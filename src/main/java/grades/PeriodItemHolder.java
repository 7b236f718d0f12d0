package grades;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Row holder of a period (a one-text card). */
public class PeriodItemHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public PeriodItemHolder(View root) {
        super(root);
    }
}
