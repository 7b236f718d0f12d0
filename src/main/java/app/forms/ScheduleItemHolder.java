/*
 * Row holder carrying an ActivityCommentBinding, whose two option buttons AcceptRadioListener
 * reads for the accept value.
 */
package app.forms;

import android.view.View;

import comment.ActivityCommentBinding;
import recycler.BaseViewHolder;

public final class ScheduleItemHolder extends BaseViewHolder {

    public ActivityCommentBinding binding;

    public ScheduleItemHolder(final View root) {
        super(root);
    }
}
