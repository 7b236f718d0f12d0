package configfetch;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

/**
 * The stored configs on disk: load() reads them in (the library's ensureInitialized).
 */
public final class ConfigStorage {
    public final FirebaseRemoteConfig config;

    public ConfigStorage(FirebaseRemoteConfig config) {
        this.config = config;
    }

    public Task<FirebaseRemoteConfigInfo> load() {
        return config.ensureInitialized();
    }
}
