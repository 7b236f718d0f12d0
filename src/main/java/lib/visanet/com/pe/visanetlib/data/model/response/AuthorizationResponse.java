package lib.visanet.com.pe.visanetlib.data.model.response;

/**
 * Answer of an authorization call.
 */
public class AuthorizationResponse {
}
