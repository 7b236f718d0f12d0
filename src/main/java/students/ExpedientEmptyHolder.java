package students;

import android.view.View;

import app.ui3.ToolbarCardBinding;
import recycler.BaseViewHolder;

/**
 * Row shown when a list of psychology expedients is empty; binding is set after construction.
 */
public final class ExpedientEmptyHolder extends BaseViewHolder {
    public ToolbarCardBinding binding;

    public ExpedientEmptyHolder(View itemView) {
        super(itemView);
    }
}
