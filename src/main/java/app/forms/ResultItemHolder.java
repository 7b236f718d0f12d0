/*
 * Row holder that adds an ItemVaccineBinding field, left null by the constructor, to
 * BaseViewHolder.
 */
package app.forms;

import android.view.View;

import app.ui3.HeaderCardBinding;
import recycler.BaseViewHolder;

public final class ResultItemHolder extends BaseViewHolder {

    public databinding.ItemVaccineBinding binding;

    public ResultItemHolder(final View root) {
        super(root);
    }
}
