package pe.telbevio.modules.http.header;

/**
 * Body of ProcedureApi.postProcedureAreas: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ProcedureAreaHeader extends BaseHeader {

    public ProcedureAreaHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
