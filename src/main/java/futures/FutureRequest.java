package futures;

/**
 * A request whose result arrives later.
 */
public interface FutureRequest<T> {
}
