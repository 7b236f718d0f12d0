package periods;

import android.view.View;
import recycler.BaseViewHolder;
import shared.QuadViewBinding;

/** Row holder of a period enrollment. */
public class EnrollmentHolder extends BaseViewHolder {
    public QuadViewBinding binding;

    public EnrollmentHolder(View root) {
        super(root);
    }
}
