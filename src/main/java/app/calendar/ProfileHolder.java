/*
 * Recycler holder whose public ToolbarCardBinding stays null until a caller assigns it.
 */
package app.calendar;

import android.view.View;

import app.ui3.ToolbarCardBinding;

import recycler.BaseViewHolder;

public final class ProfileHolder extends BaseViewHolder {
    public ToolbarCardBinding binding;

    public ProfileHolder(View view) {
        super(view);
    }
}
