/*
 * Routes clicks from the publications screen's buttons back into their PublicationsFragment, with
 * one listener per button and a fixed action code. The period arrows step fragment.periodIndex
 * through fragment.periods, refresh the label and arrows, and reload publications. The other two
 * codes open the filter screen or the new-publication screen for a result, which the fragment's
 * onActivityResult handles by request code.
 */
package app.ui.assistance;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import pe.telbevio.profile.teacher.course.CourseNewActivity;
import pe.telbevio.profile.teacher.course.FilterCourseActivity;
import pe.telbevio.tools.constructors.Period;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. PublicationsFragment passes 0, 1, 2 and 3, and 3 falls through to the
     * default branch.
     */
    public final int action;
    public final PublicationsFragment owner;

    public ActionClickListener(
            PublicationsFragment owner,
            int action
    ) {
        this.action = action;
        this.owner = owner;
    }

    // 0: previous period, 1: next period, 2: open filter, otherwise: open new publication screen
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                PublicationsFragment fragment = owner;
                ArrayList list = fragment.periods;
                // The pre-decrement moves periodIndex before the lookup. The index stays in range
                // because updatePeriodArrows hides the back arrow at index 0, and an invisible
                // view receives no taps.
                fragment.binding.periodText.setText(((Period)list.get(--fragment.periodIndex)).getPerText());
                fragment.updatePeriodArrows(fragment.periodIndex);
                // The chosen period's code is stored in fragment.period before the reload, so the
                // filter screen and later reloads use it.
                fragment.loadPublications(fragment.period = ((Period)list.get(fragment.periodIndex)).getPer());
                return;
            }
            case 1: {
                PublicationsFragment fragment = owner;
                ArrayList list = fragment.periods;
                // Mirrors the previous branch moving forward; updatePeriodArrows hides the forward
                // arrow on the last index.
                fragment.binding.periodText.setText(((Period)list.get(++fragment.periodIndex)).getPerText());
                fragment.updatePeriodArrows(fragment.periodIndex);
                fragment.loadPublications(fragment.period = ((Period)list.get(fragment.periodIndex)).getPer());
                return;
            }
            case 2: {
                PublicationsFragment fragment = owner;
                // Touches to the whole window are ignored from here until the flag is cleared,
                // after the launch and the transition have been requested.
                fragment.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Intent intent = new Intent(fragment.getContext(), (Class)FilterCourseActivity.class);
                intent.putExtra("filter", fragment.filters);
                intent.putExtra("dateStart", fragment.dateStart);
                intent.putExtra("dateEnd", fragment.dateEnd);
                intent.putExtra("period", fragment.period);
                intent.putExtra("pubEndShow", fragment.showPresent);
                // Request code 120 is matched in PublicationsFragment.onActivityResult, which
                // applies the returned filter values and reloads.
                fragment.startActivityForResult(intent, 120,null);
                fragment.activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                fragment.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                return;
            }
            default: {
                PublicationsFragment fragment = owner;
                fragment.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Intent intent = new Intent(fragment.getContext(), (Class)CourseNewActivity.class);
                intent.putExtra("course", fragment.courseJson);

                // Request code 6765 makes onActivityResult reset filters and dates to their
                // defaults and reload the current period on success.
                fragment.startActivityForResult(intent, 6765, null);
                fragment.activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                fragment.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

}
