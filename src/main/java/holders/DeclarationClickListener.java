package holders;

import android.view.View;

import app.adapters2.ContentAdapter;
import app.school.forms.EnrollmentRecord;
import forms.FormItem;
import listeners.ItemListener;
import pe.telbevio.tools.constructors.children.ChildFamily;

/**
 * Click on a child's declaration buttons. Kinds 0 and 2 open the first / second form to fill it
 * in; kinds 1 and 3 open the already answered form, by its sheet's id (IdFicSin), whose answers it
 * loads. The form goes to the adapter's extra listener.
 */
public final class DeclarationClickListener implements View.OnClickListener {
    public final ContentAdapter adapter;
    public final EnrollmentRecord button;
    public final String studentName;
    public final ChildFamily student;
    public final int kind;

    public DeclarationClickListener(ContentAdapter adapter, EnrollmentRecord button, String studentName,
                                    ChildFamily student, int kind) {
        this.adapter = adapter;
        this.button = button;
        this.studentName = studentName;
        this.student = student;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String mode = (kind == 1 || kind == 3) ? "_EDIT" : "_NEW";
        FormItem item = new FormItem(button.getNomBot(), studentName, student.getGrade(), student.getCode(),
                student.getSex(), button.getFec(), button.getTip(), mode.equals("_EDIT") ? button.getIdFicSin() : button.getIdFor(),
                student.getIdAluCicLec(), mode);
        ((ItemListener) adapter.extra).onSuccess(item);
    }
}
