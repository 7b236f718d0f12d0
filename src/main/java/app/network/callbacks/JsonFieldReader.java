package app.network.callbacks;

import org.json.JSONObject;

/**
 * Lenient reads of a server JSON object's fields, as the response parsers of this package use them; each is
 * ApiRequests' (missing, blank or "null" gives "" for text and -1000 for numbers).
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

    public static double optDouble(JSONObject object, String key) {
        return ApiRequests.INSTANCE.optDouble(object, key);
    }

    public static boolean optBoolean(JSONObject object, String key) {
        return ApiRequests.INSTANCE.optBoolean(object, key);
    }

    /** Ends the session and returns to the sign-in screen (ApiRequests.logout). */
    public static void logout(android.app.Activity activity) {
        ApiRequests.INSTANCE.logout(activity);
    }
}
