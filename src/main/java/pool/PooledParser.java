package pool;

/**
 * A reusable parser; data and header hold the payload it is working on and are cleared before it
 * goes back to its pool.
 */
public final class PooledParser {

    public Object data;
    public Object header;
}
