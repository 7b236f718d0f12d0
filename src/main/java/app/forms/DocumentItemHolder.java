/*
 * Row holder that adds an ItemLevelBinding field, left null by the constructor, to BaseViewHolder.
 */
package app.forms;

import android.view.View;

import app.ui3.CardItemBinding;
import recycler.BaseViewHolder;

public final class DocumentItemHolder extends BaseViewHolder {

    public databinding.ItemLevelBinding binding;

    public DocumentItemHolder(final View root) {
        super(root);
    }
}
