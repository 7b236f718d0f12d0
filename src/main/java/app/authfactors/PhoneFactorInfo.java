/*
 * Holds one enrolled phone second factor. fromJson is its only reader, and an absent key in the
 * JSON object never makes it throw.
 */
package app.authfactors;

import org.json.JSONObject;

/**
 * An enrolled phone second factor.
 */
public final class PhoneFactorInfo {
    public final String uid;
    public final String displayName;
    public final long enrollmentTimestamp;
    public final String phoneNumber;

    public PhoneFactorInfo(String uid, String displayName, long enrollmentTimestamp, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.phoneNumber = phoneNumber;
    }

    /**
     * An absent string key gives "". An absent or non-numeric enrollmentTimestamp gives 0.
     */
    public static PhoneFactorInfo fromJson(JSONObject obj) {
        return new PhoneFactorInfo(obj.optString("uid"), obj.optString("displayName"),
                obj.optLong("enrollmentTimestamp"), obj.optString("phoneNumber"));
    }
}
