/*
 * Row holder keeping a ToolbarCardBinding; the constructor leaves it null until something assigns
 * it.
 */
package app.assistance.justify;

import android.view.View;

import app.ui3.ToolbarCardBinding;

import recycler.BaseViewHolder;

public final class ScheduleViewHolder extends BaseViewHolder {
    public ToolbarCardBinding binding;

    public ScheduleViewHolder(View view) {
        super(view);
    }
}
