/*
 * A comment row holder; its binding starts null and is assigned after construction.
 */
package comments;

import android.view.View;
import recycler.BaseViewHolder;
import shared.QuadViewBinding;

/** Row holder of a comment. */
public class CommentItemHolder extends BaseViewHolder {
    public QuadViewBinding binding;

    public CommentItemHolder(View root) {
        super(root);
    }
}
