package family;

import android.view.View;

import app.grades.StudentGrade;
import grades.NoteItemViewHolder;
import notecalls.RubricCallback;

/** Click on a rubric row's edit card: keeps the typed descriptive conclusion and tells the callback. */
public final class EditClickListener implements View.OnClickListener {
    public final NoteItemViewHolder holder;
    public final StudentGrade grade;
    public final RubricCallback callback;
    public final int kind;

    public EditClickListener(NoteItemViewHolder holder, StudentGrade grade, RubricCallback callback, int kind) {
        this.holder = holder;
        this.grade = grade;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        grade.getNoteCur().setConDes(holder.binding.etRubric.getText().toString());
        callback.onSuccess(grade);
    }
}
