package app.attendance2;

import android.view.View;

import lists.CalendarBinding;
import recycler.BaseViewHolder;

/**
 * A student row holding the list of that student's comments; binding is set after construction.
 */
public final class NestedListViewHolder extends BaseViewHolder {
    public CalendarBinding binding;

    public NestedListViewHolder(View itemView) {
        super(itemView);
    }
}
