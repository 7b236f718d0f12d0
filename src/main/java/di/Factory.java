package di;

/**
 * Supplies an instance on demand.
 */
public interface Factory {
    Object get();
}
