/*
 * Row holder that adds a CleaningBinding field, left null by the constructor, to BaseViewHolder.
 */
package app.forms;

import android.view.View;

import cleaningbindings.CleaningBinding;
import recycler.BaseViewHolder;

public final class MedicalItemHolder extends BaseViewHolder {

    public CleaningBinding binding;

    public MedicalItemHolder(final View root) {
        super(root);
    }
}
