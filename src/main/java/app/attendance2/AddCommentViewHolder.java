package app.attendance2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ToolbarCardBinding;

/**
 * Placeholder row shown when a student has no comment slots.
 */
public final class AddCommentViewHolder extends RecyclerView.ViewHolder {

    /** Set right after construction. */
    public ToolbarCardBinding binding;

    public AddCommentViewHolder(View itemView) {
        super(itemView);
    }
}
