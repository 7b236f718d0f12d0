/*
 * Routes clicks from the course detail screen to one of four actions chosen by an integer code
 * given at construction. Codes 0 and 1 start another activity with course or filter data taken
 * from the fragment's public fields. Codes 2 and 3 step the fragment's periodIndex, update the
 * label and navigation buttons, and reload the course list for the new period. The listener keeps
 * no state of its own, so every change lands on the shared fragment.
 */
package app.attendance3;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import pe.telbevio.profile.student.course.detail.exam.ExamCourseListActivity;
import pe.telbevio.profile.teacher.course.FilterCourseActivity;
import pe.telbevio.tools.constructors.Period;
import pe.telbevio.R;

public final class CourseActionListener implements View.OnClickListener {
    // 0 opens the exams, 1 the filter, 2 the previous period, any other value the next period
    public final int action;
    public final CourseDetailFragment fragment;

    public CourseActionListener(CourseDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    CourseDetailFragment target = fragment;
                    Intent intent = new Intent(target.requireActivity(), ExamCourseListActivity.class);
                    // The exam list receives the course's ids and name as extras under these keys.
                    intent.putExtra("idCurAsi", target.course.getIdCurAsi());
                    intent.putExtra("idTal", target.course.getIdTal());
                    intent.putExtra("idSec", target.course.getIdSec());
                    intent.putExtra("course", target.course.getCur());
                    target.startActivity(intent);
                    target.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
            case 1:
                {
                    CourseDetailFragment target = fragment;
                    Intent intent = new Intent(target.requireContext(), FilterCourseActivity.class);
                    intent.putExtra("filter", target.managementTypes);
                    intent.putExtra("dateStart", target.dateStart);
                    intent.putExtra("dateEnd", target.dateEnd);
                    intent.putExtra("pubEndShow", target.showPresent);
                    // Request code 120 is the code the fragment's onActivityResult checks before
                    // it reads the filter result back.
                    target.startActivityForResult(intent, 120, null);
                    return;
                }
            case 2:
                {
                    CourseDetailFragment target = fragment;
                    // The index is decremented before the lookup, so from index 3 the label shows
                    // periods[2]. updateNavButtons hides this button at index 0, and invisible
                    // views take no clicks, which keeps the index from going below zero.
                    target.periodLabel.setText(((Period) target.periods.get(--target.periodIndex)).getPerText());
                    target.updateNavButtons(target.periodIndex);
                    // currentPeriod is stored so that a later filter result reloads the same
                    // period.
                    String period = target.currentPeriod = ((Period) target.periods.get(target.periodIndex)).getPer();
                    ArrayList types = target.managementTypes;
                    target.loadCourseList(target.baseUrl, period, target.childId, target.studentId, target.cycleId, target.token, types);
                    return;
                }
            default:
                {
                    CourseDetailFragment target = fragment;
                    target.periodLabel.setText(((Period) target.periods.get(++target.periodIndex)).getPerText());
                    target.updateNavButtons(target.periodIndex);
                    String period = target.currentPeriod = ((Period) target.periods.get(target.periodIndex)).getPer();
                    ArrayList types = target.managementTypes;
                    target.loadCourseList(target.baseUrl, period, target.childId, target.studentId, target.cycleId, target.token, types);
                    return;
                }
        }
    }
}
