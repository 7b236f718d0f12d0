/*
 * Recycler holder whose public OwlHolder binding stays null until a caller assigns it.
 */
package app.calendar;

import android.view.View;

import app.shared.OwlHolder;

import recycler.BaseViewHolder;

public final class PlaceholderHolder extends BaseViewHolder {
    public OwlHolder binding;

    public PlaceholderHolder(View view) {
        super(view);
    }
}
