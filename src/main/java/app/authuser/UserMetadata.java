package app.authuser;

import org.json.JSONObject;

/**
 * When a user was created and last signed in (epoch millis).
 */
public final class UserMetadata {
    public final long lastSignInTimestamp;
    public final long creationTimestamp;

    public UserMetadata(long lastSignInTimestamp, long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    /** Null when the object is null. */
    public static UserMetadata fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        return new UserMetadata(obj.optLong("lastSignInTimestamp"), obj.optLong("creationTimestamp"));
    }
}
