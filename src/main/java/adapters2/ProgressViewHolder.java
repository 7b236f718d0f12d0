/*
 * View holder holding an AttachmentItemBinding, which the constructor leaves null for a caller to
 * assign.
 */
package adapters2;

import android.view.View;

import recycler.BaseViewHolder;

import app.cas.students.AttachmentItemBinding;

public final class ProgressViewHolder extends BaseViewHolder {
    public AttachmentItemBinding progressBinding;

    public ProgressViewHolder(View v) {
        super(v);
    }
}
