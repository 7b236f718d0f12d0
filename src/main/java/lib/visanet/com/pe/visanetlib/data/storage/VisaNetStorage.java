package lib.visanet.com.pe.visanetlib.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The two tokens of a payment session, kept in the SDK's preferences file: the access token sent
 * as Authorization, and the session token (session key) given by the session-token call.
 */
public final class VisaNetStorage {
    private static final String PREFS = "visanet_storage";
    private static final String TOKEN = "token";
    private static final String SESSION_TOKEN = "sessionToken";

    private VisaNetStorage() {}

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        return prefs(context).getString(TOKEN, "");
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString(TOKEN, token).apply();
    }

    public static String getSessionToken(Context context) {
        return prefs(context).getString(SESSION_TOKEN, "");
    }

    public static void saveSessionToken(Context context, String sessionToken) {
        prefs(context).edit().putString(SESSION_TOKEN, sessionToken).apply();
    }
}
