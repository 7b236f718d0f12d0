/*
 * Receives a future's outcome: a failure through onFailure2 or a value through onSuccess.
 */
package util.futures;

public interface FutureCallback {
    void onFailure2(Throwable failure);

    void onSuccess(Object data);
}
