package pe.telbevio.modules.http.header;

/**
 * Body of ProcedureApi.postProcedureDetail: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ProcedureDetailHeader extends BaseHeader {

    public ProcedureDetailHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
