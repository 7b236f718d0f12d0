package remote;

import com.google.firebase.FirebaseApp;

/**
 * The default Firebase app, as the login screen uses it to reach its document database.
 */
public final class RemoteApp {
    public final FirebaseApp config;

    public RemoteApp(FirebaseApp config) {
        this.config = config;
    }

    public static RemoteApp getDefault() {
        return new RemoteApp(FirebaseApp.getInstance());
    }

    /** Throws IllegalStateException when the app has been deleted. */
    public void ensureActive() {
        config.getName();
    }
}
