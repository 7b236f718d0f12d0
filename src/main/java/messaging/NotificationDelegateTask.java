/*
 * Runs once on whatever thread executes it while callers wait on the source's task. On API level Q
 * and above it sets or clears the notification delegate, then writes the
 * proxy_notification_initialized flag into the preferences that DrawableLoader.preferences
 * returns.
 */
package messaging;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import maps.delegate.DrawableLoader;

/**
 * Lets (or stops letting) Google Play services post this app's notifications on its behalf, then
 * records that this was done. The task completes when it has run.
 */
public final class NotificationDelegateTask implements Runnable {

    private final Context context;
    private final boolean enabled;
    private final TaskCompletionSource<Object> source;

    @SuppressWarnings("unchecked")
    public NotificationDelegateTask(Context context, boolean enabled, TaskCompletionSource<?> source) {
        this.context = context;
        this.enabled = enabled;
        this.source = (TaskCompletionSource<Object>) source;
    }

    @Override
    public void run() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                if (manager != null) {
                    if (enabled) {
                        manager.setNotificationDelegate("com.google.android.gms");
                    } else if ("com.google.android.gms".equals(manager.getNotificationDelegate())) {
                        manager.setNotificationDelegate(null);
                    }
                }
            }
            // The flag is written even below Q or when there is no NotificationManager; it is
            // skipped only when an earlier step throws.
            DrawableLoader.preferences(context).edit().putBoolean("proxy_notification_initialized", true).apply();
        } catch (RuntimeException e) {
            Log.w("FirebaseMessaging", "Failed to set the notification delegate", e);
        } finally {
            // The task completes with null on success and failure alike; trySetResult does not
            // throw if the task is already complete.
            source.trySetResult(null);
        }
    }
}
