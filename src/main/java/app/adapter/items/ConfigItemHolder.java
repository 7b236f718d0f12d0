/*
 * Wraps one recycler row view; its toolbar card binding stays null until a caller assigns it.
 */
package app.adapter.items;

import android.view.View;

import app.ui3.ToolbarCardBinding;

import recycler.BaseViewHolder;

public final class ConfigItemHolder extends BaseViewHolder {
    public ToolbarCardBinding binding;

    public ConfigItemHolder(View itemView) {
        super(itemView);
    }
}
