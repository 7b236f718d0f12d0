/*
 * Empty-state row holder; the constructor only passes root up, leaving the binding field null
 * until something assigns it.
 */
package attention;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the attention/incident lists. */
public class AttentionEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public AttentionEmptyHolder(View root) {
        super(root);
    }
}
