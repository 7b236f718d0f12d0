package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/**
 * After a successful fetch, activates the fetched values so that reads see them.
 */
public final class ConfigSuccessContinuation implements SuccessContinuation<Object, Boolean> {
    public final RemoteConfigClient remoteConfig;

    public ConfigSuccessContinuation(RemoteConfigClient remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Object unused) {
        return remoteConfig.config.activate();
    }
}
