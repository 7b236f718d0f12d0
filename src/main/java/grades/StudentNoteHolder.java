/*
 * Student note row built from its level binding: the cvRoot card becomes the holder's root, and
 * the binding is kept.
 */
package grades;

import android.view.View;
import databinding.ItemLevelBinding;
import recycler.BaseViewHolder;

/** Row holder of a student's note. */
public class StudentNoteHolder extends BaseViewHolder {
    public ItemLevelBinding binding;

    public StudentNoteHolder(ItemLevelBinding binding) {
        super(binding.cvRoot);
        this.binding = binding;
    }
}
