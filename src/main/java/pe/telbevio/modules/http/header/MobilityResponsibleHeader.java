package pe.telbevio.modules.http.header;

/**
 * A request body for the people responsible for a student: the signed-in person and the session token.
 */
public class MobilityResponsibleHeader extends BaseHeader {
    public MobilityResponsibleHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
