/*
 * Recycler view holder that only passes its row view up; binding stays null until assigned outside
 * the constructor.
 */
package app.adapters;

import android.view.View;

import app.ui3.ToolbarCardBinding;

import recycler.BaseViewHolder;

public final class CheckItemHolder extends BaseViewHolder {

    public ToolbarCardBinding binding;

    public CheckItemHolder(View root0) {
        super(root0);
    }
}
