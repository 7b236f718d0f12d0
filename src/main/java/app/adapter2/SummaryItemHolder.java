/*
 * Wraps one recycler row view; its workshop item binding stays null until a caller assigns it.
 */
package app.adapter2;

import android.view.View;

import app.ui3.WorkshopItemBinding;

import recycler.BaseViewHolder;

public final class SummaryItemHolder extends BaseViewHolder {
    public WorkshopItemBinding binding;

    public SummaryItemHolder(View itemView) {
        super(itemView);
    }
}
