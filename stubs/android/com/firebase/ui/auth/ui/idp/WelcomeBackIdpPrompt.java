// Stand-in for com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt (FirebaseUI Auth, which the
// project's build does not include): asks a returning user to sign in again with their provider.
package com.firebase.ui.auth.ui.idp;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class WelcomeBackIdpPrompt extends AppCompatActivity {

    /**
     * Starts sign-in with the provider (e.g. "google.com"). The stand-in has no identity
     * providers, so the prompt ends without signing in.
     */
    public void startSignIn(String providerId) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
