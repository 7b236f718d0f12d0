package app.request;

import android.app.Activity;

import app.network.callbacks.ApiRequests;

/** What the screens' request callbacks do when the server refuses the session (HTTP 401). */
public final class RequestHelper {

    private RequestHelper() {
    }

    /** The session is no longer valid: the user is signed out and sent back to the login screen. */
    public static void handleComplete(Activity activity) {
        ApiRequests.logout(activity);
    }
}
