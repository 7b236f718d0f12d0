/*
 * Recycler view holder that only passes its row view up; binding stays null until assigned outside
 * the constructor.
 */
package app.adapters;

import android.view.View;

import app.ui3.DashboardBinding;

import recycler.BaseViewHolder;

public final class ItemHolder extends BaseViewHolder {

    public app.ui3.AssistanceItemBinding binding;

    public ItemHolder(View root0) {
        super(root0);
    }
}
