package grades;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the student notes list. */
public class NoteEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public NoteEmptyHolder(ItemEmptyBinding binding) {
        super(binding.cvRoot);
        this.binding = binding;
    }
}
