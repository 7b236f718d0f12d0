package grades;

import android.view.View;
import notes.ItemRubricBinding;
import recycler.BaseViewHolder;

/** Row holder of a student's rubric note; item is the grade it shows. */
public class NoteItemViewHolder extends BaseViewHolder {
    public ItemRubricBinding binding;

    public NoteItemViewHolder(ItemRubricBinding binding) {
        super(binding.cvListRubric);
        this.binding = binding;
    }

    public app.grades.StudentGrade item;
}
