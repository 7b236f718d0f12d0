// Stand-in for com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity (FirebaseUI Auth, which the
// project's build does not include): the screen where the user picks a sign-in method.
package com.firebase.ui.auth.ui.idp;

import androidx.appcompat.app.AppCompatActivity;

public class AuthMethodPickerActivity extends AppCompatActivity {

    /**
     * Starts sign-in with the chosen provider (e.g. "google.com"). The stand-in has no identity
     * providers, so the picker ends without signing in.
     */
    public void startSignIn(String providerId) {
        setResult(android.app.Activity.RESULT_CANCELED);
        finish();
    }
}
