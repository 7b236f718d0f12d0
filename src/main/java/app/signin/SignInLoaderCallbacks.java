package app.signin;

import android.app.Activity;
import android.content.Intent;

/**
 * What the sign-in screen finishes with once the loader is done: the result code and data to hand
 * back to the screen that asked for sign-in.
 */
public final class SignInLoaderCallbacks {

    public final Activity activity;
    public int resultCode = Activity.RESULT_CANCELED;
    public Intent data;

    public SignInLoaderCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String toString() {
        return "SignInLoaderCallbacks{resultCode=" + resultCode + "}";
    }
}
