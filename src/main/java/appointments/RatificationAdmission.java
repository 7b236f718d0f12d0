package appointments;

import android.view.View;

/**
 * Clicks of the citation filter: kind 0 shows or hides the filter panel, 1 picks the start date,
 * 2 picks the end date.
 */
public final class RatificationAdmission implements View.OnClickListener {
    public final AppointmentFilterFragment fragment;
    public final int kind;

    public RatificationAdmission(AppointmentFilterFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.setHasSelection(!fragment.getHasSelection());
                fragment.updateColors();
                break;
            case 1:
                fragment.showDatePicker(true);
                break;
            default:
                fragment.showDatePicker(false);
                break;
        }
    }
}
