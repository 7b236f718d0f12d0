package app.transitions;

import android.app.Activity;
import android.os.Build;

/**
 * Screen-change animations through the API 34 call (overrideActivityTransition), which replaces
 * the deprecated overridePendingTransition.
 */
public final class TransitionHelper {

    private TransitionHelper() {
    }

    /** The screen that opens next comes in without an animation. */
    public static void disableTransition(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
        }
    }
}
