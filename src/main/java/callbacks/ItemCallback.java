/*
 * Turns a tapped row of the attention search into navigation. onResult casts target to the
 * AttentionListFilter screen and result to an AttendanceRecord, then starts AttentionAdmDetails
 * from that screen. onError shows the failure as a snackbar on the same screen; neither method
 * reads kind.
 */
package callbacks;

import android.content.Intent;

import app.academic.AttendanceRecord;
import listeners.FileChangeListener;
import pe.telbevio.modules.medicine.triaje.adm.AttentionAdmDetails;
import pe.telbevio.modules.medicine.triaje.adm.AttentionListFilter;

/**
 * Row callback of the attention search (kind 16): a tapped attention opens its details, named by
 * the student ("name") and the attention id ("idHis").
 */
public final class ItemCallback implements FileChangeListener {

    public final Object target;
    public final int kind;

    public ItemCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, Object extra) {
        // target must be an AttentionListFilter, since it is both the Intent's context and the
        // starter; any other object throws ClassCastException.
        AttentionListFilter screen = (AttentionListFilter) target;
        AttendanceRecord record = (AttendanceRecord) result;
        Intent intent = new Intent(screen, AttentionAdmDetails.class);
        intent.putExtra("name", record.getAlu());
        intent.putExtra("idHis", record.getIdAte());
        screen.startActivity(intent);
    }

    @Override
    public void onError(Throwable error) {
        AttentionListFilter screen = (AttentionListFilter) target;
        // String.valueOf turns a null message into the text "null" rather than passing null.
        screen.showErrorSnackbar(screen.getBinding().rootLayout, String.valueOf(error.getMessage()));
    }
}
