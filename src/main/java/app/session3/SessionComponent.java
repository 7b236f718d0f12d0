package app.session3;

import app.config.ConfigStore;
import app.store.SessionStore;
import app.util3.AppConfig;

/**
 * The session part of a component graph: the app settings, the local and remote settings stores
 * and the session store.
 */
public final class SessionComponent {
    public final AppConfig appConfig;
    public final ConfigStore localConfig;
    public final ConfigStore remoteConfig;
    public final SessionStore sessionStore;

    public SessionComponent(AppConfig appConfig, ConfigStore localConfig, ConfigStore remoteConfig, SessionStore sessionStore) {
        this.appConfig = appConfig;
        this.localConfig = localConfig;
        this.remoteConfig = remoteConfig;
        this.sessionStore = sessionStore;
    }
}
