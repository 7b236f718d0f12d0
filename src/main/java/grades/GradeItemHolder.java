package grades;

import android.view.View;
import databinding.ItemTwoTextBinding;
import recycler.BaseViewHolder;

/** Row holder of a grade and section. */
public class GradeItemHolder extends BaseViewHolder {
    public ItemTwoTextBinding binding;

    public GradeItemHolder(View root) {
        super(root);
    }
}
