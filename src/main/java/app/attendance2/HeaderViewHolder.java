package app.attendance2;

import android.view.View;

import inflaters.ToolbarCardInflater;
import recycler.BaseViewHolder;

/**
 * A list's header row (a title card); binding is set after construction.
 */
public final class HeaderViewHolder extends BaseViewHolder {
    public ToolbarCardInflater.Binding binding;

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
