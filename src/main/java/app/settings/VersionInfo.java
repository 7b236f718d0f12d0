package app.settings;

/**
 * The app's build version (version code) and display version (version name).
 */
public final class VersionInfo {
    public final String buildVersion;
    public final String displayVersion;

    public VersionInfo(String buildVersion, String displayVersion) {
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
    }
}
