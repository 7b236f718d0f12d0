package app.noteitems;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import app.grades.StudentGrade;
import recycler.BaseViewHolder;

/**
 * Row of the descriptive-conclusion list: the student it shows and the field the conclusion is
 * typed into.
 */
public class NoteItemViewHolder extends BaseViewHolder {

    /** Set when the row is bound; null before. */
    public StudentGrade student;
    public final TextInputLayout noteInput;

    public NoteItemViewHolder(View itemView, TextInputLayout noteInput) {
        super(itemView);
        this.noteInput = noteInput;
    }
}
