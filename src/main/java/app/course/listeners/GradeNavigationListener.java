/*
 * Moves the grade shown by a GradeCoursesFragment one step forward (direction 0) or back (any
 * other value), then refreshes its course list and navigation buttons.
 */
package app.course.listeners;

import android.view.View;

import pe.telbevio.tools.constructors.Grade;

public final class GradeNavigationListener implements View.OnClickListener {

    public final int direction;

    public final GradeCoursesFragment fragment;

    @Override
    public final void onClick(View view) {
        GradeCoursesFragment courseFragment;

        // Order matters: gradeIndex changes first, selectedGradeId is read from the grade at the
        // new index, and only then does showGradeCourses read both. The index stays in range
        // because updateGradeButtons hides the button at each end.
        switch (this.direction) {
            case 0:
                courseFragment = this.fragment;
                courseFragment.gradeIndex = courseFragment.gradeIndex + 1;
                courseFragment.selectedGradeId = ((Grade) courseFragment.grades.get(courseFragment.gradeIndex)).getIdGradeEnc();
                courseFragment.showGradeCourses();
                courseFragment.updateGradeButtons(courseFragment.gradeIndex);
                return;

            default:
                courseFragment = this.fragment;
                courseFragment.gradeIndex = courseFragment.gradeIndex - 1;
                courseFragment.selectedGradeId = ((Grade) courseFragment.grades.get(courseFragment.gradeIndex)).getIdGradeEnc();
                courseFragment.showGradeCourses();
                courseFragment.updateGradeButtons(courseFragment.gradeIndex);
                return;
        }
    }

    public GradeNavigationListener(GradeCoursesFragment courseFragment, int direction) {
        this.direction = direction;
        this.fragment = courseFragment;
    }
}
