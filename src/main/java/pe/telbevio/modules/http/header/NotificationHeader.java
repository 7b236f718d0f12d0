package pe.telbevio.modules.http.header;

/**
 * Body of the notifications list call (NotificationApi.postNotifications): the session pair
 * (IdPerLog, TK).
 */
public final class NotificationHeader extends BaseHeader {

    public NotificationHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
