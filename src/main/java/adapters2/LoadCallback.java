/*
 * Completion callback that reports either success or the Throwable that caused a failure.
 */
package adapters2;

public interface LoadCallback {
        void onSuccess();

        void onFailure(Throwable e);
    }
