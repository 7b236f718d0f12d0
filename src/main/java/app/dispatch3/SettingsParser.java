package app.dispatch3;

import org.json.JSONObject;

/**
 * Reads remote settings JSON. The settings expire cache_duration seconds (default one hour) after
 * they are read, unless the JSON already carries expires_at.
 */
public final class SettingsParser {

    /** Parsed settings: the JSON itself and when it stops being valid (epoch ms). */
    public static final class Settings {
        public final JSONObject json;
        public final long expiresAt;

        public Settings(JSONObject json, long expiresAt) {
            this.json = json;
            this.expiresAt = expiresAt;
        }
    }

    public Settings parse(JSONObject json) {
        long expiresAt;
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            expiresAt = System.currentTimeMillis() + json.optInt("cache_duration", 3600) * 1000L;
        }
        return new Settings(json, expiresAt);
    }
}
