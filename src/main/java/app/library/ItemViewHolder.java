/*
 * Recycler holder for an empty-state item; its binding starts null because the constructor leaves
 * it unset.
 */
package app.library;

import android.view.View;

import app.ui3.ToolbarCardBinding;

import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {
    public databinding.ItemEmptyBinding binding;

    public ItemViewHolder(View view) {
        super(view);
    }
}
