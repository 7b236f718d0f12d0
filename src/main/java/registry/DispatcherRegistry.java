package registry;

/**
 * The registry of executor links; DEFAULT is the one the app uses (startup.Bootstrap registers the
 * shared direct executor there).
 */
public final class DispatcherRegistry {
    public static final DispatcherRegistry DEFAULT = new DispatcherRegistry();

    public final Dispatcher dispatcher = new Dispatcher();
}
