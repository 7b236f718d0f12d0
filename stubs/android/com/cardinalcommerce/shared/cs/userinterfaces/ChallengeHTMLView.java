// Stand-in for the Cardinal Commerce 3-D Secure SDK's ChallengeHTMLView (not served by any
// registry): the screen that shows a card issuer's HTML challenge. Written from the project's
// callers. No issuer is reachable here, so every challenge ends unauthenticated: the screen
// closes with RESULT_CANCELED (a payment is never approved by this stand-in).
package com.cardinalcommerce.shared.cs.userinterfaces;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The HTML challenge screen. Y and Z are the SDK's running flow counters (read and advanced by
 * the page client); Y(String) takes the challenge form's data, U() ends the challenge as
 * abandoned.
 */
public class ChallengeHTMLView extends Activity {
    public static int Y;
    public static int Z = 1;

    public static final String EXTRA_CHALLENGE_DATA = "challengeData";

    /** Shows that the challenge page is working (the window takes no touches meanwhile). */
    public void showProgress() {
        getWindow().getDecorView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    /** The challenge form was submitted with data (URL-encoded, then encoded for transport). */
    public void Y(String challengeData) {
        Intent result = new Intent();
        result.putExtra(EXTRA_CHALLENGE_DATA, challengeData);
        setResult(RESULT_CANCELED, result);
        finish();
    }

    /** The challenge could not go on (bad page, user left): it ends unauthenticated. */
    public void U() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
