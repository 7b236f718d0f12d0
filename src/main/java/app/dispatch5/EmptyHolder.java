package app.dispatch5;

import app.ui3.ToolbarCardBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the family's students list. */
public class EmptyHolder extends BaseViewHolder {
    public ToolbarCardBinding binding;

    public EmptyHolder(ToolbarCardBinding binding) {
        super(binding.rootCard);
        this.binding = binding;
    }
}
