package util.futures;

/**
 * A future that is already done with a value.
 */
public final class CompletedFuture<V> extends SettableFuture<V> {

    /** Done with null. */
    public static final CompletedFuture<Object> NULL = new CompletedFuture<>(null);

    public CompletedFuture(V value) {
        set(value);
    }
}
