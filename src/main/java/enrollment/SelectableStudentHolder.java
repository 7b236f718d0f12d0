/*
 * Holds the root view of a selectable student row; binding is assigned later, not by the
 * constructor.
 */
package enrollment;

import android.view.View;
import databinding.ItemTwoTextBinding;
import recycler.BaseViewHolder;

/** Row holder of a selectable student. */
public class SelectableStudentHolder extends BaseViewHolder {
    public ItemTwoTextBinding binding;

    public SelectableStudentHolder(View root) {
        super(root);
    }
}
