/*
 * Handles the results of the triage search. A tapped record opens the details screen with the
 * record's id, and a failure shows its message in a snackbar on the search screen.
 */
package core;

import android.content.Intent;

import app.academic.ReferencedGradeRecord;
import listeners.FileChangeListener;
import pe.telbevio.modules.medicine.triaje.adm.TriageAdmDetails;
import pe.telbevio.modules.medicine.triaje.adm.TriageListFilter;

/** Row callback of the triage search (kind 20): a tapped triage opens its details ("id_triage"). */
public final class ItemClickHandler implements FileChangeListener {

    public final Object target;
    public final int kind;

    public ItemClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, Object extra) {
        // The kind is never read here. The target must be a TriageListFilter and the result a
        // ReferencedGradeRecord, or these casts throw.
        TriageListFilter screen = (TriageListFilter) target;
        ReferencedGradeRecord record = (ReferencedGradeRecord) result;
        Intent intent = new Intent(screen, TriageAdmDetails.class);
        intent.putExtra("id_triage", record.getIdTri());
        screen.startActivity(intent);
    }

    @Override
    public void onError(Throwable error) {
        TriageListFilter screen = (TriageListFilter) target;
        // String.valueOf turns a null error message into the text "null" instead of throwing.
        screen.showErrorSnackbar(screen.getBinding().rootLayout, String.valueOf(error.getMessage()));
    }
}
