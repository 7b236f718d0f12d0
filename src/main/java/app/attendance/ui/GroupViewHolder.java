package app.attendance.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseViewHolder;

/**
 * The constructor leaves label and list unset, so both start null.
 */
public final class GroupViewHolder extends BaseViewHolder {

    public TextView label;
    public RecyclerView list;

    public GroupViewHolder(View itemView) {
        super(itemView);
    }
}
