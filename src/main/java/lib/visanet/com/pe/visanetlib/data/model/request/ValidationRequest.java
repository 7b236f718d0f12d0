package lib.visanet.com.pe.visanetlib.data.model.request;

/**
 * Body of a card validation call.
 */
public class ValidationRequest {
}
