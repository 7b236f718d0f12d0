package pe.telbevio.modules.http.header;

/**
 * Body of ProcedureApi.postProcedureState: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ProcedureStateHeader extends BaseHeader {

    public ProcedureStateHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
