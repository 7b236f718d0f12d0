/*
 * Serves ChildProfileFragment both as an activity-result callback and as a request result
 * callback. When a launched screen returns a "seen" extra set to true, it hides the new-item
 * indicator, resets the grades adapter and reloads academic data. On a successful request, it
 * opens the psychology details screen for the returned file and passes along the child's name.
 */
package app.calendar3;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import callbacks.ResultCallback;
import pe.telbevio.R;
import pe.telbevio.modules.expedients.psychology.fam.PsDetailsActivity;
import pe.telbevio.tools.constructors.medicine.PsycolFile;

public final class PsychFileCallback implements ActivityResultCallback, ResultCallback {
    public final ChildProfileFragment fragment;

    public PsychFileCallback(ChildProfileFragment childProfileFragment) {
        this.fragment = childProfileFragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        results.IntentResult activityResult = (results.IntentResult) obj;
        ChildProfileFragment profileFragment = this.fragment;
        Intent intent = activityResult.getData();
        // A missing result intent or an absent extra counts as false, which leaves the screen
        // unchanged.
        if (intent != null && intent.getBooleanExtra("seen", false)) {
            profileFragment.binding.newIndicator.setVisibility(View.GONE);
            profileFragment.gradesAdapter.reset();
            profileFragment.loadManagementAcademic();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        PsycolFile plan = (PsycolFile) obj;
        ChildProfileFragment profileFragment = this.fragment;
        Intent intent = new Intent(profileFragment.requireContext(), PsDetailsActivity.class);
        intent.putExtra("idExPs", plan.getIdExpPsi());
        intent.putExtra("name", profileFragment.child.getName());
        profileFragment.startActivity(intent);
        // Uses parentActivity rather than requireActivity() for the slide transition after
        // starting the details screen.
        profileFragment.parentActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
