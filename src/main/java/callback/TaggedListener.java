/*
 * Delivers the school year's evaluation periods to a course's publications screen. onListLoaded
 * replaces the fragment's period list, picks the active period and starts the publications load.
 * onError and onUnauthorized first close the host's progress dialog, then show a message or log
 * out. Each path casts target to PublicationsFragment.
 */
package callback;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import app.network.callbacks.ApiRequests;
import app.ui.assistance.PublicationsFragment;
import pe.telbevio.profile.teacher.course.CourseDetailActivity;
import pe.telbevio.tools.constructors.Period;
import views.PeriodListView;

/**
 * Receives the evaluation periods of the school year for a screen. Tag 12 (a course's
 * publications, PublicationsFragment): the periods are kept, the current one (or the first) is
 * shown and its publications are loaded.
 */
public final class TaggedListener implements PeriodListView {
    public final Object target;
    public final int tag;

    public TaggedListener(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public void onListLoaded(ArrayList<?> list) {
        switch (tag) {
            case 12:
            // Case 12 falls through into default, so every tag runs this block.
            default: {
                PublicationsFragment fragment = (PublicationsFragment) target;
                fragment.periods.clear();
                fragment.periods.addAll(list);
                // With no periods the arrows are reset for index 0 and the dialog is closed, but
                // no publications load starts.
                if (list.isEmpty()) {
                    fragment.updatePeriodArrows(0);
                    dismissProgress(fragment);
                    return;
                }
                // The first period whose isAct() is true is chosen, and if none is active the
                // first period is used. Example: with three periods where only the second is
                // active, current becomes 1.
                int current = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (((Period) list.get(i)).isAct()) {
                        current = i;
                        break;
                    }
                }
                fragment.periodIndex = current;
                Period period = (Period) list.get(current);
                fragment.binding.periodText.setText(period.getPerText());
                fragment.updatePeriodArrows(current);
                // The assignment stores the period code on the fragment and passes the same value
                // to the load.
                fragment.loadPublications(fragment.period = period.getPer());
                break;
            }
        }
    }

    @Override
    public void onError(String message) {
        PublicationsFragment fragment = (PublicationsFragment) target;
        Log.e("PeriodList", String.valueOf(message));
        dismissProgress(fragment);
        View root = fragment.binding.root;
        if (root != null) {
            fragment.showErrorSnackbar(root, message);
        }
    }

    @Override
    public void onUnauthorized() {
        PublicationsFragment fragment = (PublicationsFragment) target;
        dismissProgress(fragment);
        ApiRequests.logout(fragment.getActivity());
    }

    private static void dismissProgress(PublicationsFragment fragment) {
        // The host must be a CourseDetailActivity for this cast. getActivity may be null once the
        // fragment is detached, which the check below allows for.
        CourseDetailActivity activity = (CourseDetailActivity) fragment.getActivity();
        if (activity != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
