package messaging;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * A weak reference to a screen, so a callback does not keep it alive.
 */
public final class ActivityRef {

    private final WeakReference<Activity> activity;

    public ActivityRef(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity get() {
        return activity.get();
    }
}
