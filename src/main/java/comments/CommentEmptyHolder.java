package comments;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the comment list. */
public class CommentEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public CommentEmptyHolder(View root) {
        super(root);
    }
}
