package app.attendance2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bindings.OwlHolder;

/**
 * Row of one editable tutor comment: its card, text field, remaining-characters counter and title.
 */
public final class EditCommentViewHolder extends RecyclerView.ViewHolder {

    /** Set right after construction (an OwlHolder of kind 13). */
    public OwlHolder binding;

    public EditCommentViewHolder(View itemView) {
        super(itemView);
    }
}
