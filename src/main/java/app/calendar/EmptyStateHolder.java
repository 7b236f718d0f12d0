/*
 * Recycler holder for the empty-chat placeholder; MultiModeAdapter sets its ToolbarCardBinding
 * right after construction.
 */
package app.calendar;

import android.view.View;

import app.ui3.ToolbarCardBinding;

import recycler.BaseViewHolder;

public final class EmptyStateHolder extends BaseViewHolder {
    public ToolbarCardBinding binding;

    public EmptyStateHolder(View view) {
        super(view);
    }
}
