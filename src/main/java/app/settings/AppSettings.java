package app.settings;

/**
 * What identifies the app to a remote settings service: its app id and its version.
 */
public final class AppSettings {
    public final String appId;
    public final VersionInfo versionInfo;

    public AppSettings(String appId, VersionInfo versionInfo) {
        this.appId = appId;
        this.versionInfo = versionInfo;
    }
}
