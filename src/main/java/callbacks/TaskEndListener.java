package callbacks;

/**
 * Hears how a long task ended: an error message, completion, or a finished flag.
 */
public interface TaskEndListener {
    void onError(String message);

    void onCompleted();

    void onFinished(boolean result);
}
