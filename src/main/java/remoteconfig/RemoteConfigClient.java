package remoteconfig;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import configfetch.ConfigStorage;
import configfetch.ConfigStore;
import configfetch.RemoteConfigSettings;

/**
 * The app's handle on Firebase Remote Config: the library's FirebaseRemoteConfig does the work;
 * this adds the pieces the start-up code reaches for (its background executor, the defaults cache
 * and the fetch settings with the stored metadata).
 */
public final class RemoteConfigClient {
    /** One background thread for config work, shared by every handle. */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    private static RemoteConfigClient instance;

    public final FirebaseRemoteConfig config;
    public final Executor executor;
    public final ConfigCache defaultsCache;
    public final RemoteConfigSettings fetchHandler;

    private RemoteConfigClient(FirebaseApp app, FirebaseRemoteConfig config) {
        this.config = config;
        this.executor = BACKGROUND;
        this.defaultsCache = new ConfigCache(config);
        Context context = app.getApplicationContext();
        // The library keeps its fetch metadata (interval, last fetch) in frc_<appId>_firebase_settings.
        ConfigStore metadata = new ConfigStore(context.getSharedPreferences(
                "frc_" + app.getOptions().getApplicationId() + "_firebase_settings", Context.MODE_PRIVATE));
        this.fetchHandler = new RemoteConfigSettings(config, metadata, new ConfigStorage(config), BACKGROUND);
    }

    static synchronized RemoteConfigClient of(FirebaseApp app, FirebaseRemoteConfig config) {
        if (instance == null || instance.config != config) {
            instance = new RemoteConfigClient(app, config);
        }
        return instance;
    }

    public String getString(String key) {
        return config.getString(key);
    }
}
