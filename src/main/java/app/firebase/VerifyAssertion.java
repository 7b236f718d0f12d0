package app.firebase;

/**
 * A sign-in assertion to verify with the identity server: the request JSON.
 */
public final class VerifyAssertion {

    public final String requestJson;

    private VerifyAssertion(String requestJson) {
        this.requestJson = requestJson;
    }

    public static VerifyAssertion of(String requestJson) {
        return new VerifyAssertion(requestJson);
    }
}
