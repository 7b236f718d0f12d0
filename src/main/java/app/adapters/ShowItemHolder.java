/*
 * Recycler view holder that only passes its row view up; binding stays null until assigned outside
 * the constructor.
 */
package app.adapters;

import android.view.View;

import app.adapters.RadioItemBinding;

import recycler.BaseViewHolder;

public final class ShowItemHolder extends BaseViewHolder {

    public RadioItemBinding binding;

    public ShowItemHolder(View root0) {
        super(root0);
    }
}
