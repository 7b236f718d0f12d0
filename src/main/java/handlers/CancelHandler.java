package handlers;

import android.content.Intent;

import app.base.ExpedienteSummary;
import app.ui.files.AcademicRecordFragment;
import callbacks.ResultCallback;
import pe.telbevio.modules.expedients.academic.filesAcaFam.FilesAcademicDetailsActivity;

/**
 * Taps on a list's rows; the kind names the screen.
 * kind 13: an academic record of the family's child (AcademicRecordFragment): its details screen
 * opens (FilesAcademicDetailsActivity, extras "idEx" and "name") through the fragment's launcher,
 * which reads the list again when it closes.
 */
public final class CancelHandler implements ResultCallback {

    public final Object target;
    public final int kind;

    public CancelHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind != 13) {
            throw new IllegalStateException("CancelHandler kind " + kind + " does not open a row");
        }
        AcademicRecordFragment fragment = (AcademicRecordFragment) target;
        ExpedienteSummary record = (ExpedienteSummary) result;
        Intent intent = new Intent(fragment.requireContext(), FilesAcademicDetailsActivity.class);
        intent.putExtra("idEx", record.getIdExpAca() == null ? "" : record.getIdExpAca());
        intent.putExtra("name", fragment.getNameChild());
        fragment.getCatchingFaces().launch(intent);
    }
}
