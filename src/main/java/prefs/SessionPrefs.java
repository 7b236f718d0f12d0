package prefs;

import android.content.Context;

import app.core3.UserPreferences;

/**
 * Static reads of the signed-in session (pref_user) for screens that hold only a Context.
 */
public final class SessionPrefs {
    private SessionPrefs() {
    }

    /** The school's web API address. */
    public static String getSchoolUrl(Context context) {
        return new UserPreferences(context).getSchoolUrl();
    }

    /** The signed-in person's id (IdPerLog). */
    public static String getUserId(Context context) {
        return new UserPreferences(context).getPeopleId();
    }

    /** The signed-in user's code. */
    public static String getUser(Context context) {
        return new UserPreferences(context).getUser();
    }

    /** The school's code. */
    public static String getSchoolId(Context context) {
        return new UserPreferences(context).getSchool();
    }

    /** The current school year (IdCicLec). */
    public static String getCycleId(Context context) {
        return new UserPreferences(context).getSchoolYear();
    }

    /** The session token (TK). */
    public static String getSessionToken(Context context) {
        return new UserPreferences(context).getToken();
    }

    public static String getRole(Context context) {
        return new UserPreferences(context).getRole();
    }
}
