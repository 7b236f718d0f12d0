package lib.visanet.com.pe.visanetlib.data.model;

/**
 * The card data of a transaction-token request.
 */
public class CardTransaction {
}
