/*
 * Links the register dialog to incoming results. accept fills the school field from an emitted
 * School. handleResult opens LinkDialogFragment on the same fragment manager when the registration
 * answer is 1, and only logs an error for any other value.
 */
package app.dialogs;

import android.os.Bundle;
import android.util.Log;

import pe.telbevio.tools.constructors.School;

public final class ResultCallback implements io.reactivex.rxjava3.functions.Consumer {
    public final RegisterDialogFragment dialog;

    public ResultCallback(RegisterDialogFragment dialogFragment) {
        this.dialog = dialogFragment;
    }

    public void handleResult(int selectedYear) {
        if (selectedYear == 1) {
            LinkDialogFragment linkDialog = new LinkDialogFragment();
            linkDialog.activity = dialog.activity;
            linkDialog.setArguments(new Bundle());
            linkDialog.show(dialog.activity.getSupportFragmentManager(), RegisterDialogFragment.class.getSimpleName());
        } else {
            Log.e("SEND ADMIN", "error");
        }
    }

    @Override
    public void accept(Object o) {
        if (o instanceof School) {
            School sch = (School) o;
            // A School without a name leaves the field as it is, and emitted values of any other
            // type are ignored.
            if (sch.getName() != null) {
                dialog.kinderInput.setText(sch.getName());
            }
        }
    }
}
