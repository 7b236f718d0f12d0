package configfetch;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * What a fetch needs: the library's remote config, its metadata store, the stored configs, the
 * extra request headers and the executor fetches run on.
 */
public final class RemoteConfigSettings {
    /** 12 hours, in seconds: the interval used when none has been stored. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 12 * 60 * 60L;

    public final FirebaseRemoteConfig config;
    public final ConfigStore metadataStore;
    public final ConfigStorage configStorage;
    public final Map<String, String> customHeaders = new HashMap<>();
    public final Executor executor;

    public RemoteConfigSettings(FirebaseRemoteConfig config, ConfigStore metadataStore,
                                ConfigStorage configStorage, Executor executor) {
        this.config = config;
        this.metadataStore = metadataStore;
        this.configStorage = configStorage;
        this.executor = executor;
    }
}
