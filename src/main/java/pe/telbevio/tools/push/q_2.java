package pe.telbevio.tools.push;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * A push message as FirebaseMessagingServices reads it: its notification part (K(): title a,
 * body b, or null), its data (J()) and the time it was sent (L(), epoch milliseconds). It reads
 * Firebase's RemoteMessage.
 */
public final class q_2 {

    /** The notification part: title and body. */
    public static final class Notice {
        public final String a;
        public final String b;

        Notice(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }

    private final RemoteMessage message;

    public q_2(RemoteMessage message) {
        this.message = message;
    }

    public Notice K() {
        RemoteMessage.Notification notification = message.getNotification();
        return notification == null ? null : new Notice(notification.getTitle(), notification.getBody());
    }

    public Map<String, String> J() {
        return message.getData();
    }

    public long L() {
        return message.getSentTime();
    }

    @Override
    public String toString() {
        return "RemoteMessage{from=" + message.getFrom() + ", id=" + message.getMessageId() + ", data=" + message.getData() + "}";
    }
}
