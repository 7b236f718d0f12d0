/*
 * Recycler adapter showing students as two-line cards, or one placeholder card when the list is
 * empty. Item count and view type depend only on whether the list is empty, onCreateViewHolder
 * builds the holder for that type, and onBindViewHolder fills it according to the holder's class.
 * The list is shared by reference, so whoever changes it must call refresh to redraw.
 */
package app.cas.students;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;

import app.adapters.ClickHandler;
import app.camera.StringBuilderFactory;
import app.grades.StudentEntry;
import app.ui3.ToolbarCardBinding;
import app.ui3.TwoLineCardBinding;
import app.ui4.CommonUtils;

import pe.telbevio.R;

import format.DateFormatter;

import views.ViewFinder;

import recycler.BaseViewHolder;
import recycler.FileUploadAdapter;

public final class StudentAdapter extends FileUploadAdapter {

    /**
     * Raw list of StudentEntry objects; binding casts each element, so an element of any other
     * type fails there.
     */
    public final ArrayList students;

    public final CallbackDispatcher listener;

    public StudentAdapter(ArrayList students, CallbackDispatcher listener) {
        this.students = students;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // An empty list still yields one row so the placeholder appears; five students yield five
        // rows.
        if (students.isEmpty()) {
            return 1;
        } else {
            return students.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 marks the placeholder and type 2 a student card; all rows share one type.
        if (students.isEmpty()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof StudentHolder) {
            StudentEntry student = (StudentEntry) students.get(position);

            // For example, name X with code 12 shows as X (12).
            String nombreAlumno = student.getAlu() + " (" + student.getCodAlu() + ")";

            StudentHolder studentHolder = (StudentHolder) holder;
            studentHolder.binding.valueText.setText(nombreAlumno);

            String seccion = student.getSec();

            StringBuilder gradoSeccion = new StringBuilder();
            gradoSeccion.append(student.getGra());
            // A blank or whitespace-only section adds nothing after the grade; otherwise the
            // section goes to DateFormatter.concat between parentheses.
            gradoSeccion.append(seccion.trim().isEmpty() ? "" : DateFormatter.concat(" (", seccion, ")"));

            studentHolder.binding.titleText.setText(gradoSeccion.toString());

            StudentHolder studentHolder2 = (StudentHolder) holder;
            // Each bind installs a fresh ClickHandler with code 16 holding this adapter and the
            // bound student, so a recycled card never keeps an earlier student.
            studentHolder2.binding.cardView.setOnClickListener(new ClickHandler(16, this, student));

        } else if (holder instanceof EmptyStateHolder) {
            EmptyStateHolder emptyHolder = (EmptyStateHolder) holder;
            emptyHolder.binding.textView.setText("Sin alumnos asignados al proyecto.");
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            android.view.View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.two_line_card, parent, false);
            // i tracks the id being checked so the exception below names the first missing child
            // view.
            int i = R.id.title_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(view, R.id.title_text);
            if (titleText != null) {
                i = R.id.value_text;
                TextView valueText = (TextView) ViewFinder.findChildViewById(view, R.id.value_text);
                if (valueText != null) {
                    TwoLineCardBinding binding = new TwoLineCardBinding((CardView) view, titleText, valueText);
                    StudentHolder holder = new StudentHolder(binding.cardView);
                    holder.binding = binding;
                    return holder;
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        } else if (viewType == 1) {
            ToolbarCardBinding inflateCard = CommonUtils.inflateCard(parent, parent);
            EmptyStateHolder holder2 = new EmptyStateHolder(inflateCard.cardView);
            holder2.binding = inflateCard;
            return holder2;
        } else {
            // Any view type other than 1 or 2 is rejected.
            throw new RuntimeException(StringBuilderFactory.build("El tipo ", viewType, " no es de tipo funcional aqui"));
        }
    }

    /** Shows the rows again after the list changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
