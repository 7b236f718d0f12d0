package records;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the symptom form list. */
public class FormEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public FormEmptyHolder(View root) {
        super(root);
    }
}
