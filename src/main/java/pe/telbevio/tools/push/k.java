package pe.telbevio.tools.push;

import androidx.core.app.NotificationCompat;

/**
 * The expanded text of a push notification: its title (c), its long text (e) and the summary line
 * (j(...)). m_2 turns it into NotificationCompat's BigTextStyle.
 */
public final class k {

    public CharSequence c;
    public CharSequence e;
    private CharSequence summary;

    public k j(CharSequence summary) {
        this.summary = summary;
        return this;
    }

    NotificationCompat.BigTextStyle toStyle() {
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(c);
        style.bigText(e);
        if (summary != null) {
            style.setSummaryText(summary);
        }
        return style;
    }
}
