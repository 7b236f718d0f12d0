package workshop;

import android.widget.CompoundButton;

import java.util.List;

import app.library.MultiViewAdapter;
import pe.telbevio.modules.http.request.extra.Student2;
import pe.telbevio.modules.http.request.workshop.TermsAcceptance;

/**
 * Check change on a row of the shared adapter: kind 0 marks a workshop term accepted or not,
 * kind 1 marks a student of the section list selected or not and hands the change to the adapter's listener.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MultiViewAdapter adapter;
    public final int position;
    public final int kind;

    public CheckedListener(MultiViewAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        Object item = ((List<?>) adapter.items).get(position);
        if (kind == 0) {
            ((TermsAcceptance) item).setAccept(checked);
        } else {
            Student2 student = (Student2) item;
            // A switch the user turned (not a row bound again with the student's state) puts the student in (or
            // takes the student out of) the project: the adapter's listener sends the change.
            boolean changed = student.isStatus() != checked;
            student.setStatus(checked);
            if (changed && adapter.callback instanceof callbacks.SuccessHandler) {
                ((callbacks.SuccessHandler) adapter.callback).onSuccess(
                        new pe.telbevio.modules.http.request.extra.StudentStatus(student.getIdAluCicLec(), checked));
            }
        }
    }
}
