package network;

import android.app.Activity;

import org.json.JSONObject;

import app.network.callbacks.ApiRequests;

/**
 * Reads optional fields of a server JSON object with ApiRequests' rules (a missing or "null"
 * field gives "", -1000, false...), and ends the session when the server refuses the token.
 */
public final class JsonFieldReader {
    private JsonFieldReader() {
    }

    public static String optString(JSONObject object, String key) {
        return ApiRequests.INSTANCE.optString(object, key);
    }

    public static int optInt(JSONObject object, String key) {
        return ApiRequests.INSTANCE.optInt(object, key);
    }

    public static int optIntFlexible(JSONObject object, String key) {
        return ApiRequests.INSTANCE.optIntFlexible(object, key);
    }

    public static boolean optBoolean(JSONObject object, String key) {
        return ApiRequests.INSTANCE.optBoolean(object, key);
    }

    public static void logout(Activity activity) {
        ApiRequests.INSTANCE.logout(activity);
    }

    /** A text field read leniently (what optString gives), as the login record's optional fields are read. */
    public static String readString(JSONObject object, String key) {
        return optString(object, key);
    }

    /** A yes/no field read leniently (what optBoolean gives). */
    public static boolean readValue(JSONObject object, String key) {
        return optBoolean(object, key);
    }
}
