// Stand-in for the Cardinal Commerce 3-D Secure SDK's ChallengeNativeView (not served by any
// registry): the screen that shows a card issuer's native (text, choice) challenge. Written from
// the project's callers. No issuer is reachable here, so every challenge ends unauthenticated:
// the screen closes with RESULT_CANCELED (a payment is never approved by this stand-in).
package com.cardinalcommerce.shared.cs.userinterfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * The native challenge screen. w0 and x0 are the SDK's running flow counters; v0 takes the
 * issuer's next challenge step, p0 ends the challenge as abandoned.
 */
public class ChallengeNativeView extends Activity {
    public static int w0;
    public static int x0 = 1;

    public static final String EXTRA_CHALLENGE_RESPONSE = "challengeResponse";

    /** The issuer answered the last step; with no issuer to authenticate against, it ends here. */
    public void v0(Object challengeResponse) {
        Intent result = new Intent();
        result.putExtra(EXTRA_CHALLENGE_RESPONSE, String.valueOf(challengeResponse));
        setResult(RESULT_CANCELED, result);
        finish();
    }

    /** The challenge could not go on: it ends unauthenticated. */
    public void p0() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
