package contacts;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the contact list. */
public class ContactEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public ContactEmptyHolder(View root) {
        super(root);
    }
}
