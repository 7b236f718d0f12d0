/*
 * Feeds results back into CodeQRActivity, with the mode fixed at construction choosing the branch
 * in both entry points. As an activity-result callback, mode 8 handles a return by resetting the
 * scan state and refreshing the counter, and mode 9 reloads data. Any other mode reads the result
 * as a permission map. As a ResultCallback, every mode ignores its Void result and calls loadData.
 */
package app.qr.listeners;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import callbacks.ResultCallback;

import pe.telbevio.modules.registerAssistance.qr.CodeQRActivity;

public final class QrCallback implements ResultCallback, ActivityResultCallback {

    public final int mode;
    public final CodeQRActivity activity;

    public QrCallback(CodeQRActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (mode) {
            case 8: {
                ActivityResult activity_result = (ActivityResult) result;
                final CodeQRActivity self = activity;
                int RESULT_CODE = CodeQRActivity.INITIAL_CODE;
                // Outside thermostat entry the screen drops back to simple mode and scanning is
                // enabled again. In both cases the counter is reset from the stored attendance
                // count.
                if (!self.thermostatEntry) {
                    self.setAdvancedMode(false);
                    self.setScanEnabled(true);
                }
                self.counterView.setCount(self.dbHelper.countAssistance());
                break;
            }
            case 9: {
                ActivityResult activity_result = (ActivityResult) result;
                final CodeQRActivity self = activity;
                int RESULT_CODE = CodeQRActivity.INITIAL_CODE;
                self.loadData();
                break;
            }
            default: {
                // The default mode expects a map from permission name to granted flag, such as a
                // multiple-permissions request returns. A single false denies the group and only
                // logs.
                Map<String, Boolean> result_map = (Map) result;
                final CodeQRActivity self = activity;
                int RESULT_CODE = CodeQRActivity.INITIAL_CODE;
                if (result_map.containsValue(false)) {
                    Log.d("permissions", "Te falta permisos");
                }
                else {
                    // This runs only when no entry is false. An empty map also lands here, because
                    // containsValue(false) is then false.
                    self.onPermissionsGranted();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        int mode = this.mode;
        Void v = (Void) result;
        // The result must be null or a Void, or the cast throws. Every mode, the default included,
        // ends in loadData, so the mode does not change the outcome here.
        switch (mode) {
            case 0: {
                final CodeQRActivity self = activity;
                int RESULT_CODE = CodeQRActivity.INITIAL_CODE;
                self.loadData();
                break;
            }
            case 1: {
                final CodeQRActivity self = activity;
                int RESULT_CODE = CodeQRActivity.INITIAL_CODE;
                self.loadData();
                break;
            }
            case 2: {
                final CodeQRActivity self = activity;
                int RESULT_CODE = CodeQRActivity.INITIAL_CODE;
                self.loadData();
                break;
            }
            case 3: {
                final CodeQRActivity self = activity;
                int RESULT_CODE = CodeQRActivity.INITIAL_CODE;
                self.loadData();
                break;
            }
            case 4: {
                final CodeQRActivity self = activity;
                int RESULT_CODE = CodeQRActivity.INITIAL_CODE;
                self.loadData();
                break;
            }
            case 5: {
                final CodeQRActivity self = activity;
                int RESULT_CODE = CodeQRActivity.INITIAL_CODE;
                self.loadData();
                break;
            }
            case 6: {
                final CodeQRActivity self = activity;
                int RESULT_CODE = CodeQRActivity.INITIAL_CODE;
                self.loadData();
                break;
            }
            default: {
                final CodeQRActivity self = activity;
                int RESULT_CODE = CodeQRActivity.INITIAL_CODE;
                self.loadData();
                break;
            }
        }
    }
}
