package pe.telbevio.modules.http.header;

/**
 * Body of ProcedureApi.postProcedureObservation: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ProcedureObservationHeader extends BaseHeader {

    public ProcedureObservationHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
