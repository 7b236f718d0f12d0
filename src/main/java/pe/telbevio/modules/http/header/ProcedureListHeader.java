package pe.telbevio.modules.http.header;

/**
 * Body of ProcedureApi.postProcedureList: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ProcedureListHeader extends BaseHeader {

    public ProcedureListHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
