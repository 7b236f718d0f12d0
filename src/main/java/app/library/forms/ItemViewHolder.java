/*
 * Row holder keeping a StatsCardBinding; the constructor leaves it null until something assigns
 * it.
 */
package app.library.forms;

import android.view.View;

import app.ui3.StatsCardBinding;

import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {
    public StatsCardBinding binding;

    public ItemViewHolder(View view) {
        super(view);
    }
}
