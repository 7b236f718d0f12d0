package roles;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the course list. */
public class RoleEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public RoleEmptyHolder(View root) {
        super(root);
    }
}
