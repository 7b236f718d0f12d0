package assistance;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the student switch list. */
public class StudentEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public StudentEmptyHolder(View root) {
        super(root);
    }
}
