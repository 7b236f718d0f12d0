/*
 * Row holder that adds nothing to BaseViewHolder beyond passing the root view.
 */
package app.forms;

import android.view.View;

import recycler.BaseViewHolder;

public final class EmptyItemHolder extends BaseViewHolder {

    public EmptyItemHolder(final View root) {
        super(root);
    }
}
