package base;

import android.content.Context;

import app.core3.UserPreferences;

/**
 * The signed-in session as a screen sees it: the school portal's address (where file and PDF handlers
 * live) and the family that answers (the signed-in person's id and code).
 */
public final class ServerConfig {
    public final Context context;

    public ServerConfig(Context context) {
        this.context = context;
    }

    public String getBaseUrl() {
        return config.ServerConfig.getBaseUrl(context);
    }

    public String getFamilyId() {
        return new UserPreferences(context).getPeopleId();
    }

    public String getFamilyCode() {
        return new UserPreferences(context).getUser();
    }
}
