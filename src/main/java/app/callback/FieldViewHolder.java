/*
 * Recycler view holder around an item view, with a public CommentBinding slot that stays null
 * until something assigns it.
 */
package app.callback;

import android.view.View;

import bindings.CommentBinding;
import recycler.BaseViewHolder;

public final class FieldViewHolder extends BaseViewHolder {

    public FieldViewHolder(View itemView) {
        super(itemView);
    }

    public CommentBinding field;
}
