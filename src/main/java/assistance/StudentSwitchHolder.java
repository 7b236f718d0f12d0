package assistance;

import android.view.View;
import recycler.BaseViewHolder;
import switchviews.ItemStudentSwitchBinding;

/** Row holder of a student with a selection switch. */
public class StudentSwitchHolder extends BaseViewHolder {
    public ItemStudentSwitchBinding binding;

    public StudentSwitchHolder(View root) {
        super(root);
    }
}
