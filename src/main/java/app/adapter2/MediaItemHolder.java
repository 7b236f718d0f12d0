/*
 * Wraps one recycler row view; its list screen binding stays null until a caller assigns it.
 */
package app.adapter2;

import android.view.View;

import app.ui3.ListScreenBinding;

import recycler.BaseViewHolder;

public final class MediaItemHolder extends BaseViewHolder {
    public ListScreenBinding binding;

    public MediaItemHolder(View itemView) {
        super(itemView);
    }
}
