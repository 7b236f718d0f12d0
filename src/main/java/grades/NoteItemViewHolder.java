package grades;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import notes.ItemRubricBinding;

/**
 * Row holder of a student's descriptive conclusion (rubric note): the row that the conclusions' save and the speech
 * result read as an app.noteitems.NoteItemViewHolder. item is the student it shows (that holder's student); the
 * conclusion field etRubric sits in its noteInput.
 */
public class NoteItemViewHolder extends app.noteitems.NoteItemViewHolder {
    public ItemRubricBinding binding;

    public NoteItemViewHolder(ItemRubricBinding binding) {
        super(binding.cvListRubric, inputOf(binding.etRubric));
        this.binding = binding;
    }

    public app.grades.StudentGrade getItem() {
        return student;
    }

    public void setItem(app.grades.StudentGrade item) {
        student = item;
    }

    /** The text input layout that holds the field (null when the field stands alone). */
    private static TextInputLayout inputOf(View field) {
        for (Object v = field.getParent(); v instanceof View; v = ((View) v).getParent()) {
            if (v instanceof TextInputLayout) return (TextInputLayout) v;
        }
        return null;
    }
}
