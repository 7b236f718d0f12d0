package session;

import android.content.Context;
import android.content.SharedPreferences;

/** Values of the signed-in session kept in pref_user. */
public final class SessionData {
    private SessionData() {
    }

    /** The school's portal URL (urlSchool2), ending in "/"; "" when not signed in. */
    public static String getBaseUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
        String url = prefs.getString("urlSchool2", "");
        if (url == null || url.isEmpty()) {
            return "";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** The signed-in user's code ("user"). */
    public static String getUserCode(Context context) {
        String user = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE).getString("user", "");
        return user == null ? "" : user;
    }
}
