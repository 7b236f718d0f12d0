package lib.visanet.com.pe.visanetlib.data.model.response;

/**
 * Answer of a transaction-token request.
 */
public class TransactionResponse {
}
