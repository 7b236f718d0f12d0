/*
 * View holder whose ToolbarCardBinding field starts null and is filled in by its creator.
 */
package app.adminstudent;

import android.view.View;

import app.ui3.ToolbarCardBinding;

import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {

    public ToolbarCardBinding binding;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

}
