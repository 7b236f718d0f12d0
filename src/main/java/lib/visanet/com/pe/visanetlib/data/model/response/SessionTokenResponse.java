package lib.visanet.com.pe.visanetlib.data.model.response;

/**
 * Answer of a session-token request: the session key that later calls send, and its expiry time.
 */
public class SessionTokenResponse {
    private String sessionKey;
    private long expirationTime;

    public String getSessionKey() {
        return sessionKey;
    }

    public long getExpirationTime() {
        return expirationTime;
    }
}
