package pe.telbevio.modules.http.header;

/**
 * Body of ProcedureApi.postProcedureSummary: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ProcedureSummaryHeader extends BaseHeader {

    public ProcedureSummaryHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
