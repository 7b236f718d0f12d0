package pe.telbevio.modules.http.header;

/**
 * A mobility enrollment request body: the signed-in person and the session token.
 */
public class MobilityEnrollmentHeader extends BaseHeader {
    public MobilityEnrollmentHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
