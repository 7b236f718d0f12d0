package lib.visanet.com.pe.visanetlib.data.model;

/**
 * Anti-fraud data sent with a session-token request.
 */
public class Antifraud {
}
