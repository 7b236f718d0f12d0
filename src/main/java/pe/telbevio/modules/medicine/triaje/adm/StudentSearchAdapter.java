/*
 * Shows the people found by the triage search as rows with a name, a code and a grade. Each row
 * reads an Enrollment from the list it shares with SearchStudentTriageAttention, which clears and
 * refills that list. A tap calls the screen's selectStudent with the same texts the row shows, and
 * the screen keeps the person and sends them on.
 */
package pe.telbevio.modules.medicine.triaje.adm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.academic.Enrollment;
import pe.telbevio.R;

/** Rows of the person search: "name (code)" and the grade; a tap hands the person to the screen. */
public final class StudentSearchAdapter extends RecyclerView.Adapter<StudentSearchAdapter.Holder> {

    /**
     * This is the caller's own list, stored by reference. Every element must be an Enrollment, or
     * binding throws ClassCastException.
     */
    public final List<Object> items;
    public final SearchStudentTriageAttention screen;

    public StudentSearchAdapter(List<Object> items, SearchStudentTriageAttention screen) {
        this.items = items;
        this.screen = screen;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView grade;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.triage_student_name);
            grade = view.findViewById(R.id.triage_student_grade);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_triage_student, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Enrollment person = (Enrollment) items.get(position);
        String code = person.getCod() == null ? "" : person.getCod();
        String name = person.getPer() == null ? "" : person.getPer();
        // A name "N" with code "C1" shows "N (C1)"; an empty or null code shows the name alone.
        holder.name.setText(code.isEmpty() ? name : name + " (" + code + ")");
        holder.grade.setText(gradeText(person));
        // A null id becomes ""; any other id is turned into text by String.valueOf and passed to
        // selectStudent as the person's id.
        holder.itemView.setOnClickListener(v -> screen.selectStudent(code, name, gradeText(person),
                person.getIdPerNoEnc() == null ? "" : String.valueOf(person.getIdPerNoEnc())));
    }

    /** Grade with the section in quotes when there is one: "3" and "B" give "3 'B'". */
    public static String gradeText(Enrollment person) {
        String grade = person.getGra() == null ? "" : person.getGra();
        String section = person.getSec() == null ? "" : person.getSec();
        // The section is trimmed only for the test: " " gives just the grade, while "B " gives "3
        // 'B '".
        return section.trim().isEmpty() ? grade : grade + " '" + section + "'";
    }
}
