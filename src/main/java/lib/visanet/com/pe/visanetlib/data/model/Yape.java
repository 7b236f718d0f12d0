package lib.visanet.com.pe.visanetlib.data.model;

/**
 * Yape wallet data sent with an authorization or transaction.
 */
public class Yape {
}
