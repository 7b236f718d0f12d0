package notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Holds the system notification manager for posting and cancelling the app's notifications.
 */
public final class NotificationHelper {
    public final Context context;
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
