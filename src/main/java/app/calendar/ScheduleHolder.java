/*
 * Recycler holder whose public TextViewBinder binding stays null until a caller assigns it.
 */
package app.calendar;

import android.view.View;

import app.citation.TextViewBinder;

import recycler.BaseViewHolder;

public final class ScheduleHolder extends BaseViewHolder {
    public TextViewBinder binding;

    public ScheduleHolder(View view) {
        super(view);
    }
}
