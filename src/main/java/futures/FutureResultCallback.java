package futures;

/**
 * Told how an asynchronous computation ended: its value, or the failure.
 */
public interface FutureResultCallback<V> {

    void onSuccess(V result);

    void onFailure(Throwable t);
}
