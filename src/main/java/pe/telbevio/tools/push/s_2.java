package pe.telbevio.tools.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Posts push notifications (NotificationManagerCompat): a(tag, id, notification). */
public final class s_2 {

    private final NotificationManagerCompat manager;

    public s_2(Context context) {
        this.manager = NotificationManagerCompat.from(context);
    }

    /** The caller has checked the notification permission. */
    @SuppressLint("MissingPermission")
    public void a(String tag, int id, Notification notification) {
        manager.notify(tag, id, notification);
    }
}
