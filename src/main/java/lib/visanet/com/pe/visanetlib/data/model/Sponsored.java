package lib.visanet.com.pe.visanetlib.data.model;

/**
 * Sponsored-merchant data sent with an authorization.
 */
public class Sponsored {
}
