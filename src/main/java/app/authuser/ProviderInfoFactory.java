/*
 * Turns one JSON string into a mutable provider record. parse fills every field, and an absent key
 * leaves a string field null rather than empty.
 */
package app.authuser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One sign-in provider entry of a stored user, read from its JSON form.
 */
public final class ProviderInfoFactory {
    public String userId;
    public String providerId;
    public String displayName;
    public String photoUrl;
    public String email;
    public String phoneNumber;
    public boolean emailVerified;
    public String rawUserInfo;

    /** Reads one provider entry; a malformed string throws IllegalArgumentException. */
    public static ProviderInfoFactory parse(String json) {
        try {
            // Only this constructor can throw JSONException here, when the string is not a JSON
            // object. The opt reads below never throw.
            JSONObject obj = new JSONObject(json);
            ProviderInfoFactory info = new ProviderInfoFactory();
            // The null fallback keeps absent keys apart from empty strings, so callers must handle
            // null for each string field.
            info.userId = obj.optString("userId", null);
            info.providerId = obj.optString("providerId", null);
            info.displayName = obj.optString("displayName", null);
            info.photoUrl = obj.optString("photoUrl", null);
            info.email = obj.optString("email", null);
            info.phoneNumber = obj.optString("phoneNumber", null);
            // The key read is isEmailVerified. When it is absent, the result is false.
            info.emailVerified = obj.optBoolean("isEmailVerified");
            info.rawUserInfo = obj.optString("rawUserInfo", null);
            return info;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to read provider info", e);
        }
    }
}
