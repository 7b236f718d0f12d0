package futures;

/**
 * Listens to a request whose result arrives later; describeListener names the listener for that
 * request (and may keep the request).
 */
public interface FutureListener<T> {
    Object describeListener(FutureRequest<T> request);
}
