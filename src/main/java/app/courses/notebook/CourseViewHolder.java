/*
 * View holder carrying a binding field that the constructor leaves null for callers to assign.
 */
package app.courses.notebook;

import android.view.View;

import manual.ActivityManualBinding;

import recycler.BaseViewHolder;

public final class CourseViewHolder extends BaseViewHolder {
  public ActivityManualBinding binding;

  public CourseViewHolder(View view) {
    super(view);
  }
}
