package workshop;

import android.view.View;
import recycler.BaseViewHolder;
import termviews.ItemTermsBinding;

/** Row holder of a workshop terms item. */
public class TermsHolder extends BaseViewHolder {
    public ItemTermsBinding binding;

    public TermsHolder(View root) {
        super(root);
    }
}
