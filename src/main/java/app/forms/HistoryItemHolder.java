/*
 * Row holder that adds a ToolbarCardBinding field, left null by the constructor, to
 * BaseViewHolder.
 */
package app.forms;

import android.view.View;

import app.ui3.ToolbarCardBinding;
import recycler.BaseViewHolder;

public final class HistoryItemHolder extends BaseViewHolder {

    public ToolbarCardBinding binding;

    public HistoryItemHolder(final View root) {
        super(root);
    }
}
