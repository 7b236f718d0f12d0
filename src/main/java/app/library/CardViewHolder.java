/*
 * Recycler holder for a dashboard courses item; its binding starts null because the constructor
 * never sets it.
 */
package app.library;

import android.view.View;

import app.ui3.DashboardBinding;

import recycler.BaseViewHolder;

public final class CardViewHolder extends BaseViewHolder {
    public databinding.ItemDashboardCoursesBinding binding;

    public CardViewHolder(View view) {
        super(view);
    }
}
