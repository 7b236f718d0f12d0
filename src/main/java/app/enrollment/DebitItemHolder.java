package app.enrollment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.StatsCardBinding;

/** Row of the debts table (concept, due date, balance), also used for its header row. */
public final class DebitItemHolder extends RecyclerView.ViewHolder {

    public StatsCardBinding binding;

    public DebitItemHolder(View view) {
        super(view);
    }
}
