package fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

import java.util.Map;

import configfetch.RemoteConfigSettings;

/**
 * Runs after the stored configs are loaded: fetches from the server unless the last fetch is
 * younger than the interval (seconds). Without a network the returned task fails.
 */
public final class ConfigFetchTask implements Continuation<FirebaseRemoteConfigInfo, Task<Void>> {
    public final RemoteConfigSettings settings;
    public final long minimumFetchInterval;
    public final Map<String, String> headers;

    public ConfigFetchTask(RemoteConfigSettings settings, long minimumFetchInterval, Map<String, String> headers) {
        this.settings = settings;
        this.minimumFetchInterval = minimumFetchInterval;
        this.headers = headers;
    }

    @Override
    public Task<Void> then(Task<FirebaseRemoteConfigInfo> loaded) {
        return settings.config.fetch(minimumFetchInterval);
    }
}
