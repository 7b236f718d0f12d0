package handlers;

import android.view.View;

import app.ui3.ToolbarCardBinding;
import recycler.BaseViewHolder;

/**
 * "No data" row of the psychology category list; its binding is set after construction.
 */
public final class ExpedientEmptyHolder extends BaseViewHolder {
    public ToolbarCardBinding binding;

    public ExpedientEmptyHolder(View view) {
        super(view);
    }
}
