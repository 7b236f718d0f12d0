package app.config;

/**
 * A store of settings that a component graph reads (local or remote), held as given.
 */
public final class ConfigStore {
    public final Object source;

    public ConfigStore(Object source) {
        this.source = source;
    }
}
