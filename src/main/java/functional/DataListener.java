package functional;

/**
 * Turns one value into another.
 */
public interface DataListener<T, R> {
    R apply(T value);
}
