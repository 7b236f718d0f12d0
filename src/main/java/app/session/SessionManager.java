package app.session;

import android.app.Activity;
import android.content.Context;

import app.core3.UserPreferences;
import app.network.callbacks.ApiRequests;

/**
 * The signed-in session: its stored values (token, person, school...) and the way out of it.
 */
public final class SessionManager {
    private final Context context;

    public SessionManager(Context context) {
        this.context = context;
    }

    /** The session's stored values. */
    public UserPreferences getSession() {
        return new UserPreferences(context);
    }

    /** Ends the session (the server refused the token) and goes back to the sign-in screen. */
    public static void logout(Activity activity) {
        ApiRequests.INSTANCE.logout(activity);
    }
}
