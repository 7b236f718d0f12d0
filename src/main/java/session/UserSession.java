package session;

import android.content.Context;

import app.core3.UserPreferences;

/**
 * A snapshot of the signed-in user a screen works for (idPeople: the person whose data it shows), and a
 * static read of the signed-in role.
 */
public final class UserSession {
    public String idPeople = "";

    public static String getRol(Context context) {
        return new UserPreferences(context).getRole();
    }
}
