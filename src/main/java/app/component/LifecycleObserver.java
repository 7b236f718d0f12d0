package app.component;

/**
 * Watches the app's process lifecycle for a component graph, held as given.
 */
public final class LifecycleObserver {
    public final Object source;

    public LifecycleObserver(Object source) {
        this.source = source;
    }
}
