package lib.visanet.com.pe.visanetlib.data.model;

/**
 * The card holder's data sent with an authorization.
 */
public class CardHolder {
}
