package app.session;

import android.app.Activity;

import app.network.callbacks.ApiRequests;

/**
 * Ends the signed-in session when the server no longer accepts it.
 */
public final class SessionUtils {

    private SessionUtils() {
    }

    public static void closeSession(Activity activity) {
        ApiRequests.logout(activity);
    }
}
