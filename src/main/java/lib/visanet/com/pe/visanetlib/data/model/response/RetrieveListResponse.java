package lib.visanet.com.pe.visanetlib.data.model.response;

/**
 * Answer listing the cards stored for a user token.
 */
public class RetrieveListResponse {
}
