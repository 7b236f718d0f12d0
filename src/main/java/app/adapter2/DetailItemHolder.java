/*
 * Wraps one recycler row view; its calendar binding stays null until a caller assigns it.
 */
package app.adapter2;

import android.view.View;

import calendar.CalendarBinding;

import recycler.BaseViewHolder;

public final class DetailItemHolder extends BaseViewHolder {
    public CalendarBinding binding;

    public DetailItemHolder(View itemView) {
        super(itemView);
    }
}
