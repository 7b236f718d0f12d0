package grades;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the grade/section list. */
public class GradeEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public GradeEmptyHolder(View root) {
        super(root);
    }
}
