/*
 * Holds one stored passkey's name and credential id, which fromJson reads from its JSON object.
 */
package app.authfactors;

import org.json.JSONObject;

/**
 * A passkey registered for a user.
 */
public final class PasskeyEntry {
    public final String name;
    public final String credentialId;

    public PasskeyEntry(String name, String credentialId) {
        this.name = name;
        this.credentialId = credentialId;
    }

    /**
     * A missing key gives an empty string, not null, because optString without a fallback returns
     * "".
     */
    public static PasskeyEntry fromJson(JSONObject obj) {
        return new PasskeyEntry(obj.optString("name"), obj.optString("credentialId"));
    }
}
