package lib.visanet.com.pe.visanetlib.data.model;

/**
 * The order (purchase) that an authorization or transaction pays for.
 */
public class OrderTransaction {
}
