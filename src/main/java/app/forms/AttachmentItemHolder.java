/*
 * Row holder that adds a ChildDeclarationBinding field, left null by the constructor, to
 * BaseViewHolder.
 */
package app.forms;

import android.view.View;

import bindings.ChildDeclarationBinding;
import recycler.BaseViewHolder;

public final class AttachmentItemHolder extends BaseViewHolder {

    public ChildDeclarationBinding binding;

    public AttachmentItemHolder(final View root) {
        super(root);
    }
}
