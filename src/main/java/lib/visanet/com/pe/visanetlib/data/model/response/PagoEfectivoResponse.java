package lib.visanet.com.pe.visanetlib.data.model.response;

/**
 * Answer of a PagoEfectivo CIP (cash payment code) request.
 */
public class PagoEfectivoResponse {
}
