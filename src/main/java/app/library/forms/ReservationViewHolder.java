/*
 * Row holder keeping a ToolbarCardBinding, which the constructor leaves null until something
 * assigns it.
 */
package app.library.forms;

import android.view.View;

import app.ui3.ToolbarCardBinding;

import recycler.BaseViewHolder;

public final class ReservationViewHolder extends BaseViewHolder {
    public ToolbarCardBinding binding;

    public ReservationViewHolder(View view) {
        super(view);
    }
}
