package app.identity.google;

import H1.l_2;

import N9.w_2;

import app.util2.JsonUtils;

/**
 * Credential option that requests a Google ID token for a server client ID.
 */
public final class GoogleIdOption extends l_2 {

    /**
     * Creates the option and rejects an empty server client ID.
     *
     * @param serverClientId The server client ID that is requesting a Google ID token
     */
    public GoogleIdOption(String serverClientId) {

        super(
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL",
                JsonUtils.createGoogleIdBundle(serverClientId),
                JsonUtils.createGoogleIdBundle(serverClientId),
                true, w_2.a, 500);

        mServerClientId = serverClientId;
        // Always true; no constructor argument changes it.
        mFilterByAuthorizedAccounts = true;

        // super() must run first, so both bundles are already built before an empty ID is rejected
        // here.
        if (serverClientId.length() <= 0) throw new IllegalArgumentException("serverClientId should not be empty");
    }

    public final String mServerClientId;
    public final boolean mFilterByAuthorizedAccounts;
}
