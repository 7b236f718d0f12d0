package records;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the teacher list. */
public class TeacherEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public TeacherEmptyHolder(View root) {
        super(root);
    }
}
