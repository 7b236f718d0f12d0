package pe.telbevio.modules.http.header;

/**
 * Body of ProcedureApi.postProcedureRequirements: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ProcedureRequirementHeader extends BaseHeader {

    public ProcedureRequirementHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
