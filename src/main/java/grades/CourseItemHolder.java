/*
 * Course row holder: the constructor sets only the root view, and binding stays null until
 * assigned.
 */
package grades;

import android.view.View;
import databinding.ItemTwoTextBinding;
import recycler.BaseViewHolder;

/** Row holder of a course. */
public class CourseItemHolder extends BaseViewHolder {
    public ItemTwoTextBinding binding;

    public CourseItemHolder(View root) {
        super(root);
    }
}
