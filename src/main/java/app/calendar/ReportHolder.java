/*
 * Recycler holder whose public AttachmentItemBinding stays null until a caller assigns it.
 */
package app.calendar;

import android.view.View;

import app.cas.students.AttachmentItemBinding;

import recycler.BaseViewHolder;

public final class ReportHolder extends BaseViewHolder {
    public AttachmentItemBinding binding;

    public ReportHolder(View view) {
        super(view);
    }
}
