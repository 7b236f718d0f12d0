package pe.telbevio.tools.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

/**
 * A push notification being set up (FirebaseMessagingServices), built with NotificationCompat:
 * w holds the icon and vibration pattern, e the title, g the tap action, i the number, j the
 * priority, m and n the progress maximum and value, o whether the time shows, q the category and s
 * the colour; d(flag, on) sets "alert once", "auto cancel" or "ongoing",
 * e(uri) the sound, f(style) the expanded text, c(defaults) the default lights/sound/vibration, and
 * a() builds it.
 */
public final class m_2 {

    private final Context context;
    private final String channelId;

    public final Notification w = new Notification();
    public CharSequence e;
    public PendingIntent g;
    public int i;
    public int j;
    public int m;
    public int n;
    public boolean o = true;
    public String q;
    public int s;

    private boolean onlyAlertOnce;
    private boolean autoCancel;
    private boolean ongoing;
    private Uri sound;
    private k style;
    private int defaults;

    public m_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** A text cut to the length a notification keeps. */
    public static CharSequence b(CharSequence text) {
        // A notification keeps at most 5 KB of characters in each of its texts.
        return text != null && text.length() > 5 * 1024 ? text.subSequence(0, 5 * 1024) : text;
    }

    public m_2 d(int flag, boolean on) {
        if (flag == Notification.FLAG_ONLY_ALERT_ONCE) {
            onlyAlertOnce = on;
        } else if (flag == Notification.FLAG_AUTO_CANCEL) {
            autoCancel = on;
        } else if (flag == Notification.FLAG_ONGOING_EVENT) {
            ongoing = on;
        }
        return this;
    }

    public m_2 e(Uri sound) {
        this.sound = sound;
        return this;
    }

    public m_2 f(k style) {
        this.style = style;
        return this;
    }

    public m_2 c(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public Notification a() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(w.icon)
                .setContentTitle(e)
                .setContentIntent(g)
                .setPriority(j)
                .setShowWhen(o)
                .setCategory(q)
                .setColor(s)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing)
                .setNumber(i)
                .setDefaults(defaults);
        if (m > 0) {
            builder.setProgress(m, n, false);
        }
        if (w.vibrate != null) {
            builder.setVibrate(w.vibrate);
        }
        if (sound != null) {
            builder.setSound(sound);
        }
        if (style != null) {
            builder.setStyle(style.toStyle());
        }
        return builder.build();
    }
}
