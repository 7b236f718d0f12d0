package app.forms;

import android.view.View;

import app.ui3.DashboardBinding2;
import recycler.BaseViewHolder;

/**
 * Holder whose binding is assigned after construction and starts as null.
 */
public final class AttachmentItemHolder extends BaseViewHolder {

    public DashboardBinding2 binding;

    public AttachmentItemHolder(final View root) {
        super(root);
    }
}
