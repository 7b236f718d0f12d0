package lib.visanet.com.pe.visanetlib.data.model.response;

/**
 * Answer carrying the gateway's security keys.
 */
public class SecurityKeysResponse {
}
