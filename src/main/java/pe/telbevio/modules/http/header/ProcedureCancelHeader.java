package pe.telbevio.modules.http.header;

/**
 * Body of ProcedureApi.postProcedureCancel: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ProcedureCancelHeader extends BaseHeader {

    public ProcedureCancelHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
