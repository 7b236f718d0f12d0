/*
 * Applies a minimum fetch interval to Firebase Remote Config from inside call and blocks until the
 * library finishes, so whoever runs this Callable finds the settings in place once it returns.
 */
package tasks;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfigClient;
import settings.AssistanceCardClickListener;

/**
 * Work run on an executor; kind 3 stores remote config settings (the minimum fetch interval) and
 * waits until the library has written them.
 */
public final class CallableTask implements Callable<Void> {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallableTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Void call() throws Exception {
        // Case 3 shares the default branch, so any kind takes this path and casts target and
        // argument as below.
        switch (kind) {
            case 3:
            default: {
                RemoteConfigClient remoteConfig = (RemoteConfigClient) target;
                AssistanceCardClickListener settings = (AssistanceCardClickListener) argument;
                FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(settings.value)
                        .build();
                // Tasks.await rethrows a failure as ExecutionException and must not run on the
                // main thread.
                Tasks.await(remoteConfig.config.setConfigSettingsAsync(configSettings));
                return null;
            }
        }
    }
}
