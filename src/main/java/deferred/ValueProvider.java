package deferred;

/**
 * Gives a value when asked (it may be made only then).
 */
public interface ValueProvider<T> {
    T get();
}
