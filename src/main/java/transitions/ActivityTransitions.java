package transitions;

import android.app.Activity;
import android.os.Build;

import pe.telbevio.R;

/**
 * Screen-change animations through the API 34 call (overrideActivityTransition), which replaces
 * the deprecated overridePendingTransition.
 */
public final class ActivityTransitions {

    private ActivityTransitions() {
    }

    /** The screen that opens next slides in from the right. */
    public static void overrideTransition(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
