package students;

import android.view.View;

import app.ui3.ToolbarCardBinding;
import recycler.BaseViewHolder;

/**
 * Row shown when a student list is empty; binding is set after construction.
 */
public final class StudentEmptyHolder extends BaseViewHolder {
    public ToolbarCardBinding binding;

    public StudentEmptyHolder(View itemView) {
        super(itemView);
    }
}
