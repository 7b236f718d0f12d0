package lib.visanet.com.pe.visanetlib.data.model;

/**
 * The paying customer of a transaction-token request.
 */
public class Customer {
}
