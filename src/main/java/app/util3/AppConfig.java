package app.util3;

/**
 * The app-level settings a component graph is built from (its key and options), held as given.
 */
public final class AppConfig {
    public final Object value;

    public AppConfig(Object value) {
        this.value = value;
    }
}
