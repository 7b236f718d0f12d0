package app.attendance.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import z2.h0_2;

/**
 * The constructor leaves label and list unset, so both start null.
 */
public final class GroupViewHolder extends h0_2 {

    public TextView label;
    public RecyclerView list;

    public GroupViewHolder(View itemView) {
        super(itemView);
    }
}
