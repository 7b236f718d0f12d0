/*
 * Row holder that adds a DatedRowBinding field, left null by the constructor, to BaseViewHolder.
 */
package app.forms;

import android.view.View;

import app.adapter2.DatedRowBinding;
import recycler.BaseViewHolder;

public final class SignatureItemHolder extends BaseViewHolder {

    public DatedRowBinding binding;

    public SignatureItemHolder(final View root) {
        super(root);
    }
}
