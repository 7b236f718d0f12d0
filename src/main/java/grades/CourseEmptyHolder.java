package grades;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the course list. */
public class CourseEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public CourseEmptyHolder(View root) {
        super(root);
    }
}
