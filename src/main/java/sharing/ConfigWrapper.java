package sharing;

import app.async.dispatch.CameraXConfig;
import app.async.dispatch.OptionStore;

/**
 * A finished set of camera options seen as a capture configuration.
 */
public final class ConfigWrapper implements CameraXConfig {
    private final OptionStore options;

    public ConfigWrapper(OptionStore options) {
        this.options = options;
    }

    @Override
    public Object retrieveOption(String key) {
        return options.retrieveOption(key);
    }
}
