package callbacks;

/**
 * Receives a successful result.
 */
public interface SuccessHandler<T> {
    void onSuccess(T value);
}
