/*
 * Row holder that adds a CalendarBinding field, left null by the constructor, to BaseViewHolder.
 */
package app.forms;

import android.view.View;

import calendar.CalendarBinding;
import recycler.BaseViewHolder;

public final class ChartItemHolder extends BaseViewHolder {

    public CalendarBinding binding;

    public ChartItemHolder(final View root) {
        super(root);
    }
}
