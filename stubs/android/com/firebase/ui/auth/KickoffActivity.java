// Stand-in for com.firebase.ui.auth.KickoffActivity (FirebaseUI Auth, which the project's build
// does not include): the screen that starts a sign-in flow and hands its outcome back with
// finish(resultCode, data).
package com.firebase.ui.auth;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class KickoffActivity extends AppCompatActivity {

    /** Ends the flow with the result code and data the caller receives. */
    public void finish(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
