package pe.telbevio.modules.http.header;

/**
 * A body that sends only the session pair (IdPerLog, TK), as the mobility list call posts it.
 */
public final class RequestHeader extends BaseHeader {

    public RequestHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
