package listeners;

/**
 * Receives the outcome of a load that yields two values, e.g. a module's title header and its
 * link (ViewFinder's module-title loaders), or a file and the command to run on it. Every other
 * FileChangeListener name in the program points here.
 */
public interface FileChangeListener {

    /** The load's result and its companion value (either may be null). */
    void onResult(Object result, Object extra);

    /** The load failed. */
    void onError(Throwable error);

    /** Hands over a value and the action to take on it (e.g. a file and "_DELETE"). */
    default void handleAction(Object value, Object action) {
        onResult(value, action);
    }
}
