package app.dashboard.listeners;

import app.ui5.ActivityManualBinding;
import recycler.BaseViewHolder;

/**
 * A student row of the mobility dashboard's list (RegisterAssistanceAdapter mode 2).
 */
public final class StudentViewHolder extends BaseViewHolder {
    public final ActivityManualBinding binding;

    public StudentViewHolder(ActivityManualBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
