package enrollment;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the selectable student list. */
public class SelectableEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public SelectableEmptyHolder(View root) {
        super(root);
    }
}
