package callbacks;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import pe.telbevio.R;

/**
 * Back on a detail screen: closes it, sliding back to the screen it came from; kind tells which
 * screen (10: an academic expedient).
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public BackPressCallback(Activity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
