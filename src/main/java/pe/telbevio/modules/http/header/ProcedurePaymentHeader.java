package pe.telbevio.modules.http.header;

/**
 * Body of ProcedureApi.postProcedurePayment: the session pair (IdPerLog, TK). No caller builds one, so the call's other
 * fields are not known from the code.
 */
public final class ProcedurePaymentHeader extends BaseHeader {

    public ProcedurePaymentHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
    }
}
