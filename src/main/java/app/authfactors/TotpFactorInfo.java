/*
 * Holds one enrolled time-based second factor. It is the phone factor without a number, and
 * fromJson fills it from its JSON object.
 */
package app.authfactors;

import org.json.JSONObject;

/**
 * An enrolled time-based one-time-password second factor.
 */
public final class TotpFactorInfo {
    public final String uid;
    public final String displayName;
    public final long enrollmentTimestamp;

    public TotpFactorInfo(String uid, String displayName, long enrollmentTimestamp) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
    }

    /**
     * An absent key gives "" for the strings and 0 for enrollmentTimestamp, so 0 can mean no
     * timestamp was stored.
     */
    public static TotpFactorInfo fromJson(JSONObject obj) {
        return new TotpFactorInfo(obj.optString("uid"), obj.optString("displayName"),
                obj.optLong("enrollmentTimestamp"));
    }
}
