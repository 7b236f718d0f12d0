package settings;

import java.util.concurrent.Callable;

import app.dispatch3.MultiTypeDispatcher;

/**
 * Work run on a background executor; kind picks it. Kind 0: fetch the remote settings of the
 * dispatcher's settings controller (null when they cannot be fetched).
 */
public final class SettingsFetchCall implements Callable<Object> {

    public final Object target;
    public final int kind;

    public SettingsFetchCall(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            default:
                return ((SettingsController) ((MultiTypeDispatcher) target).delegate).fetchRemote();
        }
    }
}
