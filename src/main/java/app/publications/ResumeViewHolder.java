/*
 * Recycler view holder that keeps a StatsCardBinding; the constructor leaves binding null for the
 * caller to assign.
 */
package app.publications;

import android.view.View;

import app.ui3.StatsCardBinding;

import recycler.BaseViewHolder;

public final class ResumeViewHolder extends BaseViewHolder {
    public StatsCardBinding binding;

    public ResumeViewHolder(View view) {
        super(view);
    }
}
