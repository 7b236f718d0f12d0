package app.dispatch5;

import android.util.Log;

import java.util.ArrayList;

import app.attendance3.PeriodAttendanceFragment;
import app.listeners.ResultCallback2;
import app.network.callbacks.ApiRequests;

/**
 * Answer of the attendance-types request, tagged by kind. Kind 5: the course attendance per period
 * (PeriodAttendanceFragment): the types fill its adapter's type list; an error closes the spinner;
 * a refused session logs out.
 */
public final class ResponseRouter implements ResultCallback2 {
    public final Object target;
    public final int kind;

    public ResponseRouter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ArrayList<?> types) {
        PeriodAttendanceFragment fragment = (PeriodAttendanceFragment) target;
        fragment.periodAdapter.typeAssistances.clear();
        fragment.periodAdapter.typeAssistances.addAll(types);
        fragment.periodAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        Log.e("typeAssistance", String.valueOf(message));
        PeriodAttendanceFragment fragment = (PeriodAttendanceFragment) target;
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) fragment.progressDialog.dismiss();
    }

    @Override
    public void onUnauthorized() {
        ApiRequests.logout(((PeriodAttendanceFragment) target).requireActivity());
    }
}
