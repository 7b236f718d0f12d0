/*
 * Recycler view holder around a view, with a public ToolbarCardBinding slot that stays null until
 * something assigns it.
 */
package app.callback;

import android.view.View;

import recycler.BaseViewHolder;
import app.ui3.ToolbarCardBinding;

public final class ItemCardViewHolder extends BaseViewHolder {

    public ItemCardViewHolder(View view) {
        super(view);
    }

    public ToolbarCardBinding itemCard;
}
