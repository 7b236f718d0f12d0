package roles;

import android.view.View;
import databinding.ItemRoleBinding;
import recycler.BaseViewHolder;

/** Row holder of a course (role) entry. */
public class RoleItemHolder extends BaseViewHolder {
    public ItemRoleBinding binding;

    public RoleItemHolder(View root) {
        super(root);
    }
}
