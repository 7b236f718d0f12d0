package pe.telbevio.modules.http.header;

/**
 * Body of ProcedureApi.postProcedureTypes: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ProcedureTypeHeader extends BaseHeader {

    public ProcedureTypeHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
