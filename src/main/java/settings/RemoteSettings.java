package settings;

/**
 * Settings of the app's document database connection: the default host, TLS on and the local
 * cache on.
 */
public final class RemoteSettings {
    public static final RemoteSettings DEFAULT = new RemoteSettings("firestore.googleapis.com", true, true);

    public final String host;
    public final boolean sslEnabled;
    public final boolean persistenceEnabled;

    public RemoteSettings(String host, boolean sslEnabled, boolean persistenceEnabled) {
        this.host = host;
        this.sslEnabled = sslEnabled;
        this.persistenceEnabled = persistenceEnabled;
    }
}
