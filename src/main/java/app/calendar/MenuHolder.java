/*
 * Recycler holder whose public ActivityCommentBinding stays null until a caller assigns it.
 */
package app.calendar;

import android.view.View;

import app.comments.ActivityCommentBinding;

import recycler.BaseViewHolder;

public final class MenuHolder extends BaseViewHolder {
    public ActivityCommentBinding binding;

    public MenuHolder(View view) {
        super(view);
    }
}
