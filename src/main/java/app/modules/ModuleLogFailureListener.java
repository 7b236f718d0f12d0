/*
 * Logs a Play services task failure under the OptionalModuleUtils tag, passing the exception to
 * Log.e, with the wording picked by mode.
 */
package app.modules;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class ModuleLogFailureListener implements OnFailureListener {
    public final int mode;

    public ModuleLogFailureListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onFailure(Exception e) {
        // 0 reports a failed install request; every other value reports a failed feature
        // availability check.
        switch (mode) {
            case 0:
                Log.e("OptionalModuleUtils", "Failed to request modules install request", e);
                break;
            default:
                Log.e("OptionalModuleUtils", "Failed to check feature availability", e);
                break;
        }
    }
}
