/*
 * Stores the position chosen in one of two spinners on the new-publication form into the activity.
 * Mode 0 writes pendingCount, which CourseNewClickListener uses to pick the qualification
 * description for a graded task. Any other mode writes unusedCounter, which picks the competence's
 * course entry. Clearing a selection changes neither value.
 */
package app.course.listeners;

import android.view.View;
import android.widget.AdapterView;

import pe.telbevio.profile.teacher.course.CourseNewActivity;

public final class CourseNewSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CourseNewActivity activity;
    public final int mode;

    public CourseNewSpinnerListener(CourseNewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        CourseNewActivity activity = this.activity;
        switch (mode) {
            default:
                activity.unusedCounter = position;
                break;
            case 0:
                activity.pendingCount = position;

        }
    }

    private final void onSelectionClearedFirst(AdapterView parent) {
    }

    private final void onSelectionClearedSecond(AdapterView parent) {
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        switch (mode) {
            default:
                onSelectionClearedSecond(parent);
                break;
            case 0:
                onSelectionClearedFirst(parent);

        }
    }


}
