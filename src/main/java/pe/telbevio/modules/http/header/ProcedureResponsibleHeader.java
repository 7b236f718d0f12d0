package pe.telbevio.modules.http.header;

/**
 * Body of ProcedureApi.postProcedureResponsible: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ProcedureResponsibleHeader extends BaseHeader {

    public ProcedureResponsibleHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
