package app.ui2;

import android.view.View;

import app.ui3.FourFieldCardBinding;
import recycler.BaseViewHolder;

/** Row of a child's supplies list (read-only): concept, observation, amounts and status. */
public final class ChildViewHolder extends BaseViewHolder {
    public FourFieldCardBinding binding;

    public ChildViewHolder(View root) {
        super(root);
    }
}
