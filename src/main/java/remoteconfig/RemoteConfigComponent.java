package remoteconfig;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Gives the remote config of one Firebase app; getDefault() is the default namespace, the one the
 * app reads its settings from.
 */
public final class RemoteConfigComponent {
    public final FirebaseApp app;

    public RemoteConfigComponent(FirebaseApp app) {
        this.app = app;
    }

    public RemoteConfigClient getDefault() {
        return RemoteConfigClient.of(app, FirebaseRemoteConfig.getInstance(app));
    }
}
