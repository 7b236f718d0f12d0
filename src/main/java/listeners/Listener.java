package listeners;

/**
 * Asked to load its data again.
 */
public interface Listener {
    void reload();
}
