/*
 * View holder for the empty-list card; StudentAdapter fills its toolbar card binding after
 * construction.
 */
package app.cas.students;

import android.view.View;

import app.ui3.ToolbarCardBinding;

import recycler.BaseViewHolder;

public final class EmptyStateHolder extends BaseViewHolder {

    public ToolbarCardBinding binding;

    public EmptyStateHolder(View view) {
        super(view);
    }
}
