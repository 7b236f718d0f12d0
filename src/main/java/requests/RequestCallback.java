package requests;

/**
 * Receives the answer of a request, or its failure.
 */
public interface RequestCallback {

    void onSuccess(Object result);

    void onError(Throwable error);
}
