package app.registry;

/**
 * What is registered for a class in a {@link app.util.SpreadList} (as {@link app.util.ComponentEntry});
 * callers cast it to the handler type they registered.
 */
public interface ComponentFactory {
}
