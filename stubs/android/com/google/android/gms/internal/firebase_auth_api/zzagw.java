// Stand-in for the Firebase Auth internal token state (access token, refresh token, expiry)
// kept with a signed-in user (firebase-auth is not served by the registry).
package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONException;
import org.json.JSONObject;

public class zzagw {
    public String refreshToken;
    public String accessToken;
    public Long expiresIn;
    public String tokenType;
    public Long issuedAt;

    /** Parses a token state saved as JSON; a malformed string throws zzzp. */
    public static zzagw zzb(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            zzagw state = new zzagw();
            state.refreshToken = obj.optString("refresh_token", null);
            state.accessToken = obj.optString("access_token", null);
            state.expiresIn = obj.has("expires_in") ? obj.getLong("expires_in") : null;
            state.tokenType = obj.optString("token_type", null);
            state.issuedAt = obj.has("issued_at") ? obj.getLong("issued_at") : System.currentTimeMillis();
            return state;
        } catch (JSONException e) {
            throw new zzzp("Failed to parse token state", e);
        }
    }
}
