package app.dispatch5;

import android.view.View;
import app.bindings.ActivityManualBinding;
import recycler.BaseViewHolder;

/** Row holder of a family's student with the transport control. */
public class StudentHolder extends BaseViewHolder {
    public ActivityManualBinding binding;

    public StudentHolder(ActivityManualBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
