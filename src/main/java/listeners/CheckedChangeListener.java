package listeners;

import android.view.View;
import android.widget.CompoundButton;

import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager;

/**
 * Radio listener of the leaving-school screen. Kind 0 is the "parent" option, kind 1 the "school
 * transport" option; checking one shows its section and hides the others, unchecking it hides its own.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final LeavingSchoolManager activity;
    public final int kind;

    public CheckedChangeListener(LeavingSchoolManager activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            // Another option was chosen: this one's section goes (as "Se retira solo" hides its own).
            (kind == 0 ? activity.binding.parentLayout : activity.binding.mobilityLayout).setVisibility(View.GONE);
            return;
        }
        activity.binding.hintView.setVisibility(View.GONE);
        switch (kind) {
            case 0:
                activity.binding.aloneLayout.setVisibility(View.GONE);
                activity.binding.parentLayout.setVisibility(View.VISIBLE);
                activity.binding.mobilityLayout.setVisibility(View.GONE);
                activity.binding.personDataLayout.setVisibility(View.VISIBLE);
                break;
            default:
                activity.binding.aloneLayout.setVisibility(View.GONE);
                activity.binding.parentLayout.setVisibility(View.GONE);
                activity.binding.mobilityLayout.setVisibility(View.VISIBLE);
                activity.binding.extraDataLayout.setVisibility(View.GONE);
                activity.binding.personDataLayout.setVisibility(View.GONE);
                break;
        }
    }
}
