// Stand-in for com.firebase.ui.auth.AuthUI (FirebaseUI Auth, which the project's build does not
// include): only the per-provider configuration the project's code reads.
package com.firebase.ui.auth;

public final class AuthUI {

    private AuthUI() {
    }

    /** Configuration of one identity provider (e.g. "password", "google.com"). */
    public static final class IdpConfig {
        private final String providerId;

        public IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }
    }
}
