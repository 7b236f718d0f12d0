package app.ui2;

import android.view.View;

import app.cas.students.AttachmentItemBinding;
import recycler.BaseViewHolder;

/** Row of a child's supplies list with a delivered check box. */
public final class ChildCheckViewHolder extends BaseViewHolder {
    public AttachmentItemBinding binding;

    public ChildCheckViewHolder(View root) {
        super(root);
    }
}
