/*
 * Wraps one recycler row view; its workshop item binding stays null until a caller assigns it.
 */
package app.adapter.items;

import android.view.View;

import app.ui3.WorkshopItemBinding;

import recycler.BaseViewHolder;

public final class StatusItemHolder extends BaseViewHolder {
    public WorkshopItemBinding binding;

    public StatusItemHolder(View itemView) {
        super(itemView);
    }
}
