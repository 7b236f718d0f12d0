package app.component;

import app.config.ConfigStore;
import app.session3.SessionComponent;
import app.util3.AppConfig;

/**
 * The top of a component graph: the app settings, the session component, the settings store and
 * the lifecycle observer.
 */
public final class AppComponent {
    public final AppConfig appConfig;
    public final SessionComponent session;
    public final ConfigStore configStore;
    public final LifecycleObserver lifecycleObserver;

    public AppComponent(AppConfig appConfig, SessionComponent session, ConfigStore configStore, LifecycleObserver lifecycleObserver) {
        this.appConfig = appConfig;
        this.session = session;
        this.configStore = configStore;
        this.lifecycleObserver = lifecycleObserver;
    }
}
