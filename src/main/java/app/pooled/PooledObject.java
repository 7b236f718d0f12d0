package app.pooled;

/**
 * An object that can be handed back to an {@link app.pool.ObjectPool} with push, to be taken out
 * again by acquire.
 */
public interface PooledObject {
}
