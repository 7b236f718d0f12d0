package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the school's web portal is (its image and file handlers live there) and the client code
 * those handlers take, from the signed-in session in pref_user.
 */
public final class ServerConfig {
    private ServerConfig() {
    }

    /** The portal URL (urlSchool2) without a trailing slash; "" when not signed in. */
    public static String getBaseUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
        String url = prefs.getString("urlSchool2", "");
        url = url == null ? "" : url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /** The school's client code saved at sign-in ("school"). */
    public static String getClientCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
        String code = prefs.getString("school", "");
        return code == null ? "" : code;
    }
}
