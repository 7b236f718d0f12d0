package playcore;

/**
 * Supplies a component (for example the in-app update listener registry) when asked.
 */
public interface ListenerRegistryProvider {

    Object provide();
}
