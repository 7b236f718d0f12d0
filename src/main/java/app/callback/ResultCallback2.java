/*
 * Activity-result callback for RegisterAttendanceFragment, with the branch chosen by the mode
 * fixed at construction. In mode 0, a RESULT_OK result can carry a "_resend_" extra. "_ALL_DATA"
 * relaunches the register list screen through the fragment's resultLauncher, and "_SEND" sends
 * attendance right away. Every mode, whatever the result, ends by asking the fragment to start its
 * background load.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import pe.telbevio.modules.events.EventsAdmListRegister;

public final class ResultCallback2 implements ActivityResultCallback {

    public final int mode;
    public final RegisterAttendanceFragment fragment;

    public ResultCallback2(RegisterAttendanceFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (mode) {
            case 0: {
                ActivityResult activity_result = (ActivityResult) result;
                final RegisterAttendanceFragment self = fragment;
                // A cancelled or null result skips the resend handling but still reaches the
                // reload below.
                if (activity_result != null && activity_result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activity_result.getData();
                    String resend = intent != null ? intent.getStringExtra("_resend_") : null;
                    // A missing, empty or unknown resend value does nothing here; only the two
                    // exact strings act.
                    if (resend != null && resend.length() != 0) {
                        if (resend.equals("_ALL_DATA")) {
                            Intent resend_intent = new Intent(self.activity, EventsAdmListRegister.class);
                            self.resultLauncher.launch(resend_intent);
                            // The slide transition is applied to the host activity right after the
                            // launch.
                            self.requireActivity().overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                        } else if (resend.equals("_SEND")) {
                            self.sendAttendance();
                        }
                    }
                }
                // This runs for every mode 0 result, including cancelled ones, so the fragment
                // reloads after any return.
                self.startBackgroundLoad();
                break;
            }
            default:
                RegisterAttendanceFragment self = fragment;
                self.startBackgroundLoad();
                break;
        }
    }
}
