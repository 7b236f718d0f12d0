package pe.telbevio.modules.http.header;

/**
 * Body of ProcedureApi.postProcedureFiles: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ProcedureFileHeader extends BaseHeader {

    public ProcedureFileHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
