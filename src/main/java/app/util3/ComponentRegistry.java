package app.util3;

import com.google.firebase.FirebaseApp;

import remoteconfig.RemoteConfigComponent;

/**
 * The default Firebase app's component container: get(type) hands out the app's components, and
 * for RemoteConfigComponent the remote config of that app.
 */
public final class ComponentRegistry {
    public final FirebaseApp app;

    public ComponentRegistry(FirebaseApp app) {
        this.app = app;
    }

    /** The default app, which FirebaseInitProvider set up before Application.onCreate. */
    public static ComponentRegistry getInstance() {
        return new ComponentRegistry(FirebaseApp.getInstance());
    }

    public <T> T get(Class<T> type) {
        if (type == RemoteConfigComponent.class) {
            return type.cast(new RemoteConfigComponent(app));
        }
        return app.get(type);
    }
}
