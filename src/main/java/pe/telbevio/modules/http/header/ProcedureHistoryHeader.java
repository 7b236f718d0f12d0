package pe.telbevio.modules.http.header;

/**
 * Body of ProcedureApi.postProcedureHistory: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ProcedureHistoryHeader extends BaseHeader {

    public ProcedureHistoryHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
