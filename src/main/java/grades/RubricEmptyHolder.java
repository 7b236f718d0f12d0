/*
 * Empty-state row of the rubric list, built from its binding: the cvRoot card becomes the holder's
 * root view.
 */
package grades;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the rubric list. */
public class RubricEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public RubricEmptyHolder(ItemEmptyBinding binding) {
        super(binding.cvRoot);
        this.binding = binding;
    }
}
