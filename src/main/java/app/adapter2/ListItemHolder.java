/*
 * Wraps one recycler row view; its toolbar card binding stays null until a caller assigns it.
 */
package app.adapter2;

import android.view.View;

import app.ui3.ToolbarCardBinding;

import recycler.BaseViewHolder;

public final class ListItemHolder extends BaseViewHolder {
    public ToolbarCardBinding binding;

    public ListItemHolder(View itemView) {
        super(itemView);
    }
}
