package dispatch;

import android.view.View;
import android.widget.AdapterView;

import pe.telbevio.modules.medicine.prevention.adm.CVTestRegister;

/**
 * Spinner choices, one branch per kind. Kind 3 (CVTestRegister's dose spinner): the dose number
 * is the chosen position plus one ("Primera dosis" is dose 1).
 */
public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    public final Object target;
    public final int kind;

    public SelectionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (kind != 3) {
            throw new IllegalStateException("SelectionListener kind " + kind + " is not handled");
        }
        ((CVTestRegister) target).selectedDose = position + 1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
