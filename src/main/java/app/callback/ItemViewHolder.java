/*
 * Recycler view holder around an item view, with a public ToolbarCardBinding slot that stays null
 * until something assigns it.
 */
package app.callback;

import android.view.View;

import recycler.BaseViewHolder;
import app.ui3.ToolbarCardBinding;

public final class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public ToolbarCardBinding item;
}
