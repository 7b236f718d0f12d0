package pe.telbevio.modules.http.header;

/**
 * A mobility history request body: the signed-in person and the session token.
 */
public class MobilityHistoryHeader extends BaseHeader {
    public MobilityHistoryHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
