package pe.telbevio.modules.http.header;

/**
 * Body of ProcedureApi.postProcedureCategories: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ProcedureCategoryHeader extends BaseHeader {

    public ProcedureCategoryHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
