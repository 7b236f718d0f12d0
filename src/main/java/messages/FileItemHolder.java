package messages;

import android.view.View;
import databinding.ItemTwoTextBinding;
import recycler.BaseViewHolder;

/** Row holder of a message attachment. */
public class FileItemHolder extends BaseViewHolder {
    public ItemTwoTextBinding binding;

    public FileItemHolder(View root) {
        super(root);
    }
}
