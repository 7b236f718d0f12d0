package app.dashboard.listeners;

import app.ui3.ToolbarCardBinding;
import recycler.BaseViewHolder;

/**
 * The "no students" row of the mobility dashboard's list (RegisterAssistanceAdapter mode 2).
 */
public final class NoDataViewHolder extends BaseViewHolder {
    public final ToolbarCardBinding binding;

    public NoDataViewHolder(ToolbarCardBinding binding) {
        super(binding.rootCard);
        this.binding = binding;
    }
}
