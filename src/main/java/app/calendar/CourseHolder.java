/*
 * Recycler holder for a course card, carrying the ActionHandler that CourseAdapter assigns.
 */
package app.calendar;

import android.view.View;

import app.util.ActionHandler;

import recycler.BaseViewHolder;

public final class CourseHolder extends BaseViewHolder {
    public ActionHandler binding;

    public CourseHolder(View view) {
        super(view);
    }
}
